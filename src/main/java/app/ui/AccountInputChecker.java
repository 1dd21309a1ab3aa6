/*
 * One shared instance holds all the checks. Each check tests for empty input first and for format
 * second, so an empty field always gets the prompt to enter it rather than the format message.
 * Callers can stop at the first false result.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * The input rules of the account screens. The check methods show a toast for the first problem and
 * return false; isValidPhone only answers.
 */
public class AccountInputChecker {
    private static final AccountInputChecker instance = new AccountInputChecker();

    public static AccountInputChecker getInstance() {
        return instance;
    }

    /** Eleven digits starting with 1. */
    public boolean isValidPhone(String phone) {
        // The pattern must match the whole string: "12345678901" passes, while ten digits, a
        // leading 2 or a "+86" prefix fail.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public boolean checkPhoneNumber(String phone, Context context) {
        if (phone == null || phone.isEmpty()) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isValidPhone(phone)) {
            Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Six to twenty letters or digits. */
    public boolean checkPassword(String password, Context context) {
        if (password == null || password.isEmpty()) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // "abc123" passes; "abc12" (five characters) and "abc_123" (underscore) fail.
        if (!Pattern.matches("^[A-Za-z0-9]{6,20}$", password)) {
            Toast.makeText(context, "密码为6-20位字母或数字", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean checkPasswordConfirm(String password, String confirm, Context context) {
        // password must not be null, and a null confirm simply fails the comparison. Two empty
        // strings pass, so only checkPassword rejects an empty password.
        if (!password.equals(confirm)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean checkEmail(String email, Context context) {
        if (email == null || email.isEmpty()) {
            Toast.makeText(context, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email)) {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
