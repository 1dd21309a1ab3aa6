/*
 * Robolectric tests for the account screens. Each test launches an activity with a prepared
 * intent, clicks its views and then checks the shown text, toasts, the next started intent and the
 * values kept in store and preferences. Steps that depend on server replies are awaited with
 * waitFor conditions rather than asserted at once. This way, assertions run only after the store
 * or the activity reflects the request. Most tests log in first; the cancellation and logged-out
 * notice checks run without logging in.
 */
package com.valrira.chpc;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.chpc.activity.AboutCJKTActivity;
import com.valrira.chpc.activity.AccountSafeActivity;
import com.valrira.chpc.activity.BindAccountActivity;
import com.valrira.chpc.activity.DialogLoginOutActivity;
import com.valrira.chpc.activity.EmailSettingActivity;
import com.valrira.chpc.activity.GradeSettingActivity;
import com.valrira.chpc.activity.LoginActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.PassWordSetting;
import com.valrira.chpc.activity.PhoneSettingActivity;
import com.valrira.chpc.activity.RegisterActivity;
import com.valrira.chpc.activity.SettingActivity;
import com.valrira.chpc.activity.UserSettingActivity;
import com.valrira.chpc.bean.PersonalBean;
import com.valrira.chpc.fragment.HaveAccountBindFragment;
import com.valrira.chpc.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import config.ApiConfig;
import prefs.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {
    /**
     * Application context used for the clipboard and for reading the preferences the screens
     * write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private String clipboard() {
        // Reads the first item of the primary clip; if nothing was copied, the call chain throws
        // and the test fails.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void accountSafetyMasksThePhoneAndLeadsToItsSettings() {
        login();
        AccountSafeActivity safe = launch(AccountSafeActivity.class, new Intent().putExtra("phoneNum", "13800000000"));
        // The middle four digits of the 11-digit number are masked, so 13800000000 shows as
        // 138****0000.
        assertEquals("138****0000", safe.tvPhonenum.getText().toString());
        assertEquals("已绑定", safe.tvBind.getText().toString());
        safe.btnBind.performClick();
        Intent phone = next(safe);
        assertEquals(PhoneSettingActivity.class.getName(), phone.getComponent().getClassName());
        // Type "1" is the extra that the bind button sends to the phone screen.
        assertEquals("1", phone.getStringExtra("type"));
        safe.layoutChangepasw.performClick();
        assertEquals(PassWordSetting.class.getName(), next(safe).getComponent().getClassName());

        AccountSafeActivity unbound = launch(AccountSafeActivity.class, new Intent().putExtra("phoneNum", "123"));
        assertEquals("未绑定", unbound.tvBind.getText().toString());
    }

    @Test
    public void cancellingTheAccountLeadsToTheServiceContacts() {
        AccountSafeActivity safe = launch(AccountSafeActivity.class, new Intent().putExtra("phoneNum", "13800000000"));
        safe.rlCancellation.performClick();
        safe.cancellationDialog.findViewById(R.id.tv_contact_cancellation).performClick();
        // Choosing the contact item closes the cancellation dialog before the contact dialog is
        // used.
        assertFalse(safe.cancellationDialog.isShowing());
        TextView wechat = safe.contactDialog.findViewById(R.id.tv_wechat_number);
        assertEquals("微信号：" + ApiConfig.DEFAULT_WX_ID, wechat.getText().toString());
        safe.contactDialog.findViewById(R.id.tv_wx_talk).performClick();
        // The tv_wx_talk button copies the default id to the clipboard.
        assertEquals(ApiConfig.DEFAULT_WX_ID, clipboard());
        // Both dialogs are opened again, so the tv_qq_talk path starts from the same state.
        safe.rlCancellation.performClick();
        safe.cancellationDialog.findViewById(R.id.tv_contact_cancellation).performClick();
        safe.contactDialog.findViewById(R.id.tv_qq_talk).performClick();
        // No such app is installed in the test environment, so this button only shows a toast.
        assertEquals("未检测到QQ，请先安装QQ~", toast());
    }

    @Test
    public void changingThePhoneSavesTheNewNumber() {
        login();
        PhoneSettingActivity setting = launch(PhoneSettingActivity.class, new Intent().putExtra("type", "1"));
        setting.etPhone.setText("13700000000");
        setting.findViewById(R.id.tv_next).performClick();
        // A new number alone is not enough to go on; a code must be entered first.
        assertEquals("请输入验证码", toast());
        setting.tvSendCode.performClick();
        // Waits until the store has recorded a code sent to the new number.
        waitFor(() -> store.lastSmsCode("13700000000") != null);
        // Picks a code that is sure to be wrong: if the sent code is 000000, it enters 111111,
        // otherwise 000000.
        setting.etCode.setText("000000".equals(store.lastSmsCode("13700000000")) ? "111111" : "000000");
        setting.findViewById(R.id.tv_next).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        setting.etCode.setText(store.lastSmsCode("13700000000"));
        setting.findViewById(R.id.tv_next).performClick();
        waitFor(setting::isFinishing);
        // Checks the first token's account, which relies on the login having created the only
        // token.
        assertEquals("13700000000", store.tokens.values().iterator().next().phone);
        // The new number is also saved locally under "account".
        assertEquals("13700000000", PreferenceUtils.getString(app, "account"));
    }

    @Test
    public void aThirdPartyLoginIsBoundToAnExistingAccount() {
        BindAccountActivity bind = launch(BindAccountActivity.class, new Intent().putExtra("openid", "wx-openid")
                .putExtra("type", "weixin").putExtra("access_token", "wx-token"));
        // Two tabs: the first holds the existing-account form and the second the register link.
        assertEquals(2, ((android.support.design.widget.TabLayout) bind.findViewById(R.id.tl_bind_account)).getTabCount());
        HaveAccountBindFragment have = (HaveAccountBindFragment) bind.getSupportFragmentManager().getFragments().get(0);
        have.etPhone.setText("13800000000");
        have.etPassword.setText("abc123");
        have.tvBindLogin.performClick();
        // The bind is done when the existing user carries the openid from the intent.
        waitFor(() -> "wx-openid".equals(store.users.get("13800000000").openid));
        settle();
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        ((android.support.v4.view.ViewPager) bind.findViewById(R.id.vp_bind_account)).setCurrentItem(1);
        settle();
        bind.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), next(bind).getComponent().getClassName());
    }

    @Test
    public void emailIsBoundOrChangedAfterItsCheck() {
        login();
        UserSettingActivity profile = launch(UserSettingActivity.class, new Intent());
        profile.findViewById(R.id.tv_email).performClick();
        EmailSettingActivity bind = launch(EmailSettingActivity.class, next(profile));
        // Type 0 is the bind mode, used while the profile has no email; it needs only the address,
        // not the password.
        assertEquals(0, bind.type);
        bind.editEmail.setText("not-an-email");
        bind.btnGetemail.performClick();
        // The format is checked locally, so this toast can be asserted without waiting.
        assertEquals("邮箱格式不正确", toast());
        bind.editEmail.setText("ming@mail.example");
        bind.btnGetemail.performClick();
        waitFor(bind::isFinishing);
        assertEquals("ming@mail.example", store.users.get("13800000000").email);

        // The wait holds until the cached USER_DATA profile carries an email after MainActivity is
        // launched; only then does the next click give type 1.
        launch(MainActivity.class, new Intent());
        waitFor(() -> PreferenceUtils.getObject(app, "USER_DATA") != null
                && ((PersonalBean) PreferenceUtils.getObject(app, "USER_DATA")).getEmail() != null);
        profile.findViewById(R.id.tv_email).performClick();
        EmailSettingActivity change = launch(EmailSettingActivity.class, next(profile));
        assertEquals(1, change.type);
        // Type 1 also needs the account password; a wrong one comes back as a toast, so it is
        // awaited.
        change.editPassword.setText("wrong");
        change.editEmail.setText("new@mail.example");
        change.btnGetemail.performClick();
        waitFor(() -> "密码错误".equals(toast()));
        change.editPassword.setText("abc123");
        change.btnGetemail.performClick();
        waitFor(change::isFinishing);
        assertEquals("new@mail.example", store.users.get("13800000000").email);
    }

    @Test
    public void theLoggedOutNoticeSaysWhyAndOnlyLeadsToLogin() {
        DialogLoginOutActivity elsewhere = launch(DialogLoginOutActivity.class, new Intent().putExtra("isOtherLogin", true));
        assertTrue(((TextView) elsewhere.findViewById(R.id.tv_content)).getText().toString().startsWith("检测到您的账号在其他设备登录"));
        DialogLoginOutActivity expired = launch(DialogLoginOutActivity.class, new Intent());
        assertEquals("登录已过期，请重新登录", ((TextView) expired.findViewById(R.id.tv_content)).getText().toString());
        // Back is ignored, so the notice can only be left through btn_ok, which finishes it and
        // opens the login screen.
        expired.onBackPressed();
        assertFalse(expired.isFinishing());
        expired.findViewById(R.id.btn_ok).performClick();
        assertTrue(expired.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(expired).getComponent().getClassName());
    }

    @Test
    public void aGradeThenAClassIsChosenAndSaved() {
        login();
        GradeSettingActivity grade = launch(GradeSettingActivity.class, new Intent().putExtra("gradeid", 0));
        ListView list = grade.listview;
        // Clicking position 9 saves grade "1010" to the store; the same list is then reused for
        // classes, as the title change shows.
        Shadows.shadowOf(list).performItemClick(9);
        waitFor(() -> "1010".equals(store.users.get("13800000000").grade));
        settle();
        assertEquals("选择班级", grade.topBar.getTv_title().getText().toString());
        // The class pick at position 1 is saved as classes "2" and closes the screen.
        Shadows.shadowOf(grade.listview).performItemClick(1);
        waitFor(grade::isFinishing);
        assertEquals("2", store.users.get("13800000000").classes);
    }

    @Test
    public void aboutShowsTheVersionAndReachesTheService() {
        AboutCJKTActivity about = launch(AboutCJKTActivity.class, new Intent());
        assertEquals("少儿硬笔书法1.0.0", about.tvVersion.getText().toString());
        Spanned website = (Spanned) about.tvWebsite.getText();
        // Exactly one colored span marks the website text.
        assertEquals(1, website.getSpans(0, website.length(), ForegroundColorSpan.class).length);

        about.pivPhone.performClick();
        // The first call click only requests CALL_PHONE; the call intent starts once the result
        // reports the permission granted.
        about.contactDialog.findViewById(R.id.btn_call_phone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE,
                Shadows.shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Request code 1 with grant result 0, which is PackageManager.PERMISSION_GRANTED, is fed
        // in by hand because no real dialog answers.
        about.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        assertEquals(Intent.ACTION_CALL, next(about).getAction());

        about.pivQQqun.performClick();
        // pivQQqun copies the group number to the clipboard.
        assertEquals("100000000", clipboard());
    }

    @Test
    public void settingsKeepTheMobileDataSwitchAndHandTheNewNickBack() {
        login();
        SettingActivity setting = launch(SettingActivity.class, new Intent());
        setting.cbCardNet.setChecked(true);
        // The switch is written to preferences as soon as it is checked.
        assertTrue(PreferenceUtils.getBoolean(app, "CARD_NET_SWITCH"));

        setting.findViewById(R.id.tv_user_setting).performClick();
        Intent open = next(setting);
        UserSettingActivity user = launch(UserSettingActivity.class, open);
        user.etNick.setText("大明");
        user.findViewById(R.id.tv_save).performClick();
        waitFor(user::isFinishing);
        assertEquals("大明", store.users.get("13800000000").nick);
        // The user screen returns result 5021 with the new nick. SettingActivity, given request
        // 5011, passes the same result code on to its own caller.
        assertEquals(5021, Shadows.shadowOf(user).getResultCode());
        assertEquals("大明", Shadows.shadowOf(user).getResultIntent().getStringExtra("nick"));
        setting.onActivityResult(5011, 5021, Shadows.shadowOf(user).getResultIntent());
        assertEquals(5021, Shadows.shadowOf(setting).getResultCode());
    }
}
