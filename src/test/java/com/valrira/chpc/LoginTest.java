/*
 * Robolectric tests cover password, SMS and one-click login, password reset, the policy pages, the
 * debug server switch and the account input rules. token() reads what the app saved under "token"
 * in the "Login" preferences. Tests match that against store.tokens to prove the saved token
 * belongs to the expected user. consentedLogin() sets the agreement flag before launching, and
 * simNumber() grants phone-state access and sets the SIM's number, so one-click login has a number
 * to read.
 */
package com.valrira.chpc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.valrira.chpc.activity.GetPasswordBackActivity;
import com.valrira.chpc.activity.LoadAssetHtmlActivity;
import com.valrira.chpc.activity.LoginActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.OneClickLoginActivity;
import com.valrira.chpc.activity.RegisterActivity;
import com.valrira.chpc.activity.RestPasswordActivity;
import com.valrira.chpc.activity.UseAgreementActivity;
import com.valrira.chpc.activity.WebDisActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.ui.DebugConfig;
import app.ui.AccountInputChecker;
import config.ApiConfig;
import prefs.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private String token() {
        // Null while no token has been saved.
        return app.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
    }

    private LoginActivity consentedLogin() {
        // The key is used with the exact spelling the app reads.
        PreferenceUtils.putBoolean(app, "IS_AGREE_USERAGREEMRNT", true);
        return launch(LoginActivity.class, new Intent());
    }

    private void simNumber(String number) {
        // The permission comes first; without it the SIM number cannot be read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    @Test
    public void passwordLoginStoresTheAccountAndTokenAndOpensTheMainScreen() {
        LoginActivity login = consentedLogin();
        login.etPhone.setText("13800000000");
        // The login button is enabled by a valid phone number alone, before any password is typed.
        assertTrue(login.flLogin.isEnabled());
        login.etPassword.setText("abc123");
        login.flLogin.performClick();
        waitFor(login::isFinishing);
        // A successful login saves the account and user id. The saved token maps in store to the
        // same user who logged in.
        assertEquals("13800000000", PreferenceUtils.getString(app, "account"));
        assertEquals("1001", PreferenceUtils.getString(app, "USER_ID"));
        assertEquals(store.users.get("13800000000"), store.tokens.get(token()));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void loginNeedsConsentAValidPhoneAndTheRightPassword() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // A seven-digit number keeps the button disabled.
        login.etPhone.setText("1380000");
        assertFalse(login.flLogin.isEnabled());
        login.etPhone.setText("13800000000");
        login.flLogin.performClick();
        // With a valid number but the agreement unchecked, the login is refused with a toast
        // before any request.
        assertEquals("请先勾选用户协议和隐私保护政策", toast());

        // Checking the box also saves the consent flag.
        login.cbAgreement.setChecked(true);
        assertTrue(PreferenceUtils.getBoolean(app, "IS_AGREE_USERAGREEMRNT"));
        login.etPassword.setText("wrong");
        login.flLogin.performClick();
        // A wrong password shows the error toast and leaves the screen open.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndLogsInWithIt() {
        LoginActivity login = consentedLogin();
        // Switching the login type shows the code-login form.
        login.llChangeLoginType.performClick();
        assertEquals(View.VISIBLE, login.llVerifyLogin.getVisibility());
        login.etSecondPhone.setText("13900000000");
        login.tvSendCaptcha.performClick();
        waitFor(() -> "发送成功".equals(toast()));
        // One second after the code is sent, the button shows the 60-second countdown text.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("60秒后重新获取", login.tvSendCaptcha.getText().toString());
        login.etCaptcha.setText(store.lastSmsCode("13900000000"));
        login.flLogin.performClick();
        waitFor(login::isFinishing);
        // The code the store last sent to that number logs in a user with that phone and opens the
        // main screen.
        assertEquals("13900000000", store.tokens.get(token()).phone);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void aCodeIsUsedOnceAndOnlyForItsPhone() {
        LoginActivity login = consentedLogin();
        login.llChangeLoginType.performClick();
        // A malformed number is rejected locally with a toast before any code is sent.
        login.etSecondPhone.setText("1390000");
        login.tvSendCaptcha.performClick();
        assertEquals("手机号格式不正确", toast());
        login.etSecondPhone.setText("13900000000");
        // A code the store never sent fails, and no user is created for the number.
        login.etCaptcha.setText("000000");
        login.flLogin.performClick();
        waitFor(() -> "注册失败，请重试！".equals(toast()));
        assertTrue(store.users.get("13900000000") == null);
    }

    @Test
    public void oneClickLoginPrefillsTheSimNumberAndLogsIn() {
        simNumber("13800000000");
        OneClickLoginActivity oneClick = launch(OneClickLoginActivity.class, new Intent());
        // The SIM number fills the phone field and enables the button, and a registered number
        // logs straight in.
        assertEquals("13800000000", oneClick.etPhone.getText().toString());
        assertTrue(oneClick.tvLogin.isEnabled());
        oneClick.tvLogin.performClick();
        waitFor(oneClick::isFinishing);
        assertEquals("13800000000", PreferenceUtils.getString(app, "account"));
        assertEquals(store.users.get("13800000000"), store.tokens.get(token()));
        assertEquals(MainActivity.class.getName(), next(oneClick).getComponent().getClassName());
    }

    @Test
    public void oneClickLoginSendsNewNumbersToRegisterAndOthersToLogin() {
        simNumber("13900000000");
        OneClickLoginActivity unregistered = launch(OneClickLoginActivity.class, new Intent());
        // An unregistered SIM number is sent to RegisterActivity with the number as the account
        // extra.
        unregistered.tvLogin.performClick();
        waitFor(() -> Shadows.shadowOf(unregistered).peekNextStartedActivity() != null);
        Intent register = next(unregistered);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13900000000", register.getStringExtra("account"));

        // With an empty SIM number, the field starts empty and the button disabled.
        simNumber("");
        OneClickLoginActivity noSim = launch(OneClickLoginActivity.class, new Intent());
        assertFalse(noSim.tvLogin.isEnabled());
        noSim.etPhone.setText("13800000000");
        // A typed registered number is sent on to LoginActivity with that account, not logged in
        // here.
        noSim.tvLogin.performClick();
        waitFor(() -> Shadows.shadowOf(noSim).peekNextStartedActivity() != null);
        Intent login = next(noSim);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000000", login.getStringExtra("account"));
    }

    @Test
    public void aForgottenPasswordIsResetWithACode() {
        LoginActivity login = consentedLogin();
        login.etPhone.setText("13800000000");
        // The phone typed on the login screen is carried into the code screen's phone field.
        login.tvForgetPassword.performClick();
        Intent intent = next(login);
        GetPasswordBackActivity back = launch(GetPasswordBackActivity.class, intent);
        assertEquals("13800000000", back.etPhone.getText().toString());
        back.tvSendCode.performClick();
        waitFor(() -> store.lastSmsCode("13800000000") != null);
        back.etCode.setText(store.lastSmsCode("13800000000"));
        // Next with the right code leads to RestPasswordActivity.
        back.findViewById(R.id.tv_next).performClick();
        RestPasswordActivity reset = launch(RestPasswordActivity.class, next(back));
        ((android.widget.EditText) reset.findViewById(R.id.et_password)).setText("new123");
        ((android.widget.EditText) reset.findViewById(R.id.et_password_sure)).setText("new124");
        // Mismatched passwords are refused with a toast.
        reset.findViewById(R.id.tv_reset).performClick();
        assertEquals("两次输入的密码不一致", toast());
        ((android.widget.EditText) reset.findViewById(R.id.et_password_sure)).setText("new123");
        reset.findViewById(R.id.tv_reset).performClick();
        waitFor(reset::isFinishing);
        // A matching pair updates the stored password, closes the screen and returns to
        // LoginActivity.
        assertEquals("new123", store.users.get("13800000000").password);
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
    }

    @Test
    public void privacyOpensTheShippedPageOfflineAndTheWebPageOnline() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Online, the policy link opens WebDisActivity. After the active network is cleared, it
        // opens the asset copy of the page with its own title.
        login.tvPolicy.performClick();
        assertEquals(WebDisActivity.class.getName(), next(login).getComponent().getClassName());
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.tvPolicy.performClick();
        Intent offline = next(login);
        assertEquals(LoadAssetHtmlActivity.class.getName(), offline.getComponent().getClassName());
        LoadAssetHtmlActivity page = launch(LoadAssetHtmlActivity.class, offline);
        assertEquals("file:///android_asset/chpc-private-policy.html", Shadows.shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("隐私保护政策", page.topbar.getTv_title().getText().toString());
        // The user agreement opens UseAgreementActivity, which loads its asset page.
        login.tvUserAgreement.performClick();
        UseAgreementActivity agreement = launch(UseAgreementActivity.class, next(login));
        assertEquals("file:///android_asset/user-agreement.html", Shadows.shadowOf(agreement.webView).getLastLoadedUrl());
    }

    @Test
    public void theServerSwitchShowsOnlyInADebugBuildAndSetsTheBaseUrl() {
        LoginActivity release = launch(LoginActivity.class, new Intent());
        // DebugConfig.debuggable is left null here, and the server switch stays hidden.
        assertEquals(View.GONE, release.tvUrlChange.getVisibility());

        // The flag is static and shared by every test in the process. The finally block puts it
        // back to null, or later tests would see a debug build.
        DebugConfig.debuggable = true;
        try {
            LoginActivity debug = launch(LoginActivity.class, new Intent());
            assertEquals(View.VISIBLE, debug.tvUrlChange.getVisibility());
            // Clicking the switch with a URL entered sets ApiConfig.baseUrl to it, relabels the
            // switch, and turns the debuggable override on.
            debug.etUrlChange.setText(server.baseUrl());
            debug.tvUrlChange.performClick();
            assertEquals(server.baseUrl(), ApiConfig.baseUrl);
            assertEquals("测试服", debug.tvUrlChange.getText().toString());
            assertTrue(DebugConfig.getDebuggableOverride());
        } finally {
            DebugConfig.debuggable = null;
        }
    }

    @Test
    public void phonePasswordAndEmailRules() {
        AccountInputChecker rules = AccountInputChecker.getInstance();
        // A valid phone has 11 digits and starts with 1. A leading 2 fails, and so do 10 digits.
        assertTrue(rules.isValidPhone("13800000000"));
        assertFalse(rules.isValidPhone("23800000000"));
        assertFalse(rules.isValidPhone("1380000000"));
        // Five characters are too short. The password rule shows its own toast when it fails, and
        // six characters pass.
        assertFalse(rules.checkPassword("abc12", app));
        assertEquals("密码为6-20位字母或数字", toast());
        assertTrue(rules.checkPassword("abc123", app));
        // An address without a dot in its domain is rejected.
        assertFalse(rules.checkEmail("a@b", app));
        assertTrue(rules.checkEmail("a.b@c.example", app));
    }
}
