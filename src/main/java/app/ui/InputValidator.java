/*
 * Checks name, phone, region and street address form fields. Each method returns whether its value
 * passes and, on failure, shows one short toast describing the first problem found. The methods
 * keep no state and are reached through a lazily created shared instance.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.valrira.chpc.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    public static InputValidator input;

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static InputValidator getInstance() {
        if (input == null) {
            input = new InputValidator();
        }
        return input;
    }

    public Boolean validateName(String name, Context context) {
        boolean isValidate = false;
        // Null, empty and whitespace-only names fail here. The pattern below then tests the
        // untrimmed name, so " 张三" with a leading space still fails.
        if (name == null || name.trim().length() == 0) {
            Toast.makeText(context, "姓名不能空", Toast.LENGTH_SHORT).show();
        } else {
            // Accepts 2 to 5 characters, all from the CJK range U+4E00 to U+9FA5. For example,
            // three such characters pass, while one, six, or any Latin letter fail.
            Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{2,5}$");
            Matcher m = p.matcher(name);
            if (!m.matches()) {
                Toast.makeText(context, "姓名格式不正确，请输入2-5个中文", Toast.LENGTH_SHORT).show();
            } else {
                isValidate = true;
            }
        }
        return isValidate;
    }

    public Boolean validatePhone(String phone, Context context) {
        boolean isValidate = false;
        if (phone == null || phone.trim().length() == 0) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Exactly 11 digits starting with 1. For example, 1 followed by ten digits passes, 10
            // or 12 digits fail on length, and a leading 2 fails.
            Pattern p = Pattern.compile("^1[\\d]{10}$");
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                isValidate = true;
            }
        }
        return isValidate;
    }

    public boolean validateRegion(String region, Context context) {
        boolean isValid = true;
        // Fails only when region equals the select_region placeholder text. Any other string
        // passes, and region must not be null because equals is called on it.
        if(region.equals(context.getString(R.string.select_region))){
            Toast.makeText(context,"请选择所在地区",Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    public Boolean validateAddress(String address, Context mContext) {
        boolean isValidate = false;
        // Unlike name and phone, the address is not trimmed, so one made only of spaces passes.
        if (address == null || address.length() == 0) {
            Toast.makeText(mContext, "街道地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            isValidate = true;
        }
        return isValidate;
    }
}
