/*
 * Runs a phone-number login screen with two modes, password and SMS captcha, shown as two panels
 * of which only one is visible at a time. The visible panel alone records the current mode, and it
 * decides which request the login button sends. initData fills both phone fields and starts a CSRF
 * token fetch into the shared TokenStore. On success, either login path saves the account and user
 * id, writes the session token into the same TokenStore object, registers a push alias and hands
 * over to MainActivity. A stored agreement flag must be set before the mode can be switched or a
 * login sent, and a Handler-driven countdown locks the captcha button after an SMS is sent.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CsrfTokenBean;
import com.valrira.chpc.bean.LoginResponseBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RefreshTokenData;
import com.valrira.chpc.net.TokenStore;
import com.valrira.chpc.view.IconTextView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import config.ApiConfig;

import app.ui.NetworkUtils;
import app.ui.DebugConfig;
import app.ui.KeyboardUtils;
import app.ui.AccountInputChecker;

import prefs.PreferenceUtils;

public class LoginActivity extends BaseActivity {

    /**
     * These view fields are filled by LoginActivity_ViewBinding through required lookups, so after
     * binding each one refers to a view of the declared type from activity_login.
     */
    public FrameLayout flLogin;
    public LinearLayout layoutLogin;
    public LinearLayout llPasswordLogin;
    public EditText etPhone;
    public IconTextView itvDelete;
    public EditText etPassword;
    public LinearLayout llVerifyLogin;
    public EditText etSecondPhone;
    public IconTextView itvSecondDelete;
    public EditText etCaptcha;
    public TextView tvSendCaptcha;
    public TextView tvUserAgreement;
    public TextView tvForgetPassword;
    public TextView tvChangeLoginType;
    public EditText etUrlChange;
    public TextView tvUrlChange;
    public TextView tvPolicy;
    public LinearLayout llChangeLoginType;
    public CheckBox cbAgreement;
    public TextView flLoginType;
    public IconTextView itvRight;

    /**
     * Holds one more than the first number shown, because CountdownHandler decrements before it
     * displays. Starting at 61, the first tick shows 60. It is reset to 61 when a count finishes,
     * so the next send starts from 60 again.
     */
    public int countdown = 61;
    /**
     * Built in initView. sendSmsCode posts its first tick and onDestroy clears its queue, so
     * initView has to run before either of them.
     */
    public CountdownHandler countdownHandler;
    public WeakReference<LoginActivity> activityRef;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }



    /**
     * 友盟页面统计
     */
    @Override
    public void onPause() {
        // onPageEnd here and onPageStart in onResume mark out each visible period under the same
        // page name, so the two strings must stay identical.
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("LoginScreen");
        super.onResume();
    }

    /**
     * The preference key written by the checkbox is the same key that the mode switch and the
     * login button read back, so its spelling must match in all three places.
     */
    @Override
    public void setListener() {
        //勾选用户使用协议的回显
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", true);
                } else {
                    PreferenceUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", false);
                }
            }
        });
        //隐私政策
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getNetworkType returns -1, the policy page bundled in the app's assets
                // opens with an explicit title. Any other value opens the web page in
                // WebDisActivity instead.
                if(NetworkUtils.getNetworkType(mContext) == -1){
                    Intent intent = new Intent(mContext, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url","file:///android_asset/chpc-private-policy.html");
                    intent.putExtra("title","隐私保护政策");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url","https://www.calligraphy-app.example/policy/children's-hard-pen-calligraphy.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //输入监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only while this field passes isValidPhone. The
                // second watcher below sets the same button from the captcha-mode field, so
                // whichever field was edited last decides the state, even if its panel is hidden.
                if (AccountInputChecker.getInstance().isValidPhone(etPhone.getText().toString())) {
                    flLogin.setEnabled(true);
                } else {
                    flLogin.setEnabled(false);
                }
            }
        });
        etSecondPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (AccountInputChecker.getInstance().isValidPhone(etSecondPhone.getText().toString())) {
                    flLogin.setEnabled(true);
                } else {
                    flLogin.setEnabled(false);
                }
            }
        });

        //用户协议
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UseAgreementActivity.class));
            }
        });
        //点击清空账号
        itvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also fires the etPhone watcher, and the explicit disable then keeps the
                // button off after the field is emptied.
                etPhone.setText("");
                flLogin.setEnabled(false);
            }
        });
        //点击清空第二个账号
        itvSecondDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSecondPhone.setText("");
                flLogin.setEnabled(false);
            }
        });

        //切换登陆方式
        llChangeLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否勾选，然后在切换登录方式
                if (PreferenceUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    // Leaving password mode: a non-empty phone number is copied into the captcha
                    // field with the cursor placed at its end, so the user does not retype it.
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        //验证码
                        tvChangeLoginType.setText("切换密码登录");
                        flLoginType.setText("当前为验证码登录模式");
                        if (TextUtils.isEmpty(etPhone.getText().toString())) {
                            //什么都不做
                        } else {
                            etSecondPhone.setText(etPhone.getText().toString());
                            etSecondPhone.setSelection(etPhone.getText().toString().length());
                        }
                        llPasswordLogin.setVisibility(View.GONE);
                        llVerifyLogin.setVisibility(View.VISIBLE);
                    } else {
                        //密码
                        tvChangeLoginType.setText("切换验证码登录");
                        flLoginType.setText("当前为密码登录模式");
                        // Leaving captcha mode: the same copy is done in reverse, and an empty
                        // field leaves the other field as it was.
                        if (TextUtils.isEmpty(etSecondPhone.getText().toString())) {
                            //什么都不做
                        } else {
                            etPhone.setText(etSecondPhone.getText().toString());
                            etPhone.setSelection(etSecondPhone.getText().toString().length());
                        }
                        llPasswordLogin.setVisibility(View.VISIBLE);
                        llVerifyLogin.setVisibility(View.GONE);
                    }
                } else {
                    hideSoftInput();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //测试正式接口
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换测试正式接口
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.calligraphy-app.example/";
                    }
                    DebugConfig.setDebuggableOverride(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.calligraphy-app.example/";
                    }
                    DebugConfig.setDebuggableOverride(true);
                }
            }
        });
        //输入测试地址
        etUrlChange.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke overwrites the global ApiConfig.baseUrl. The typed text
                // therefore takes effect straight away, before the toggle is tapped.
                ApiConfig.baseUrl = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //忘记密码
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account extra always comes from the password-mode phone field, even while
                // the captcha panel is showing.
                Intent intent = new Intent(mContext, GetPasswordBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("account", etPhone.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //登录
        flLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel's visibility selects the request. With the agreement unticked, no
                // request is sent and only the toast is shown.
                if (PreferenceUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        loginWithPasswordRequest();
                    } else {
                        loginWithCaptchaRequest();
                    }
                } else {
                    hideSoftInput();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //发送验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSmsCode();
            }
        });
    }

    @Override
    public void initData() {
        // An "account" extra from the launching intent comes first. Without one, the saved
        // "account" preference fills both phone fields and moves focus to the password. A saved
        // value of "0" leaves the fields empty and disables login instead.
        Intent intent = getIntent();
        String account = "";
        if (intent != null && intent.getExtras() != null) {
            account = intent.getExtras().getString("account");
        }
        if (TextUtils.isEmpty(account)) {
            String savedAccount = PreferenceUtils.getString(mContext, "account");
            if (!savedAccount.equals("0")) {
                etPhone.setText(savedAccount);
                etSecondPhone.setText(savedAccount);
                etPassword.requestFocus();
            } else {
                flLogin.setEnabled(false);
            }
        } else {
            etPhone.setText(account);
            etSecondPhone.setText(account);
            etPassword.requestFocus();
        }
        // Called on every entry, whichever branch ran above. The result reaches TokenStore
        // asynchronously, and a failure is silently ignored.
        fetchCsrfToken();
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this,Color.WHITE);
        // The handler gets its activity from this weak reference. It is created here so that it
        // exists before any SMS can be requested.
        activityRef = new WeakReference<>(this);
        countdownHandler = new CountdownHandler(activityRef);
        setStatusBarTextDark(true);
        // See spaceFilter for which insertions this drops from the password.
        etPassword.setFilters(new InputFilter[]{spaceFilter});
        //判断是否是debug环境，如果是，则显示测试页面，否则屏蔽
        if (DebugConfig.getDebuggable()) {
            //根据debug动态设置
            if (DebugConfig.getDebuggableOverride()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }
        //勾选用户使用协议的回显
        if (PreferenceUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
            cbAgreement.setChecked(true);
        }
    }

    /**
     * Returning an empty string drops the inserted text, and returning null accepts it unchanged.
     * A drop happens only when source equals the one-space String, so a longer insertion such as
     * "a b" passes whole.
     */
    public InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };
    /**
     * 密码登录功能
     */
    public final void loginWithPasswordRequest() {
        // Both callbacks close this loading window. The request sends the password-mode phone and
        // the password, with the last three arguments null.
        showLoadWindow("登录中...");

        Call<BaseResponse<LoginResponseBean>> call = apiService.postUserNameLogin("android", "username",
                etPhone.getText().toString(), etPassword.getText().toString(), null, null, null);
        call.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                // No response code is checked here, unlike the captcha path. Whatever HttpCallback
                // passes to onSuccess is handled as a completed login.
                hideLoadWindow();
                KeyboardUtils.hideSoftInput(etPassword,mContext);
                PreferenceUtils.putString(mContext, "account", etPhone.getText().toString());
                LoginResponseBean loginResponseBean = response.getData();
                int cridits = loginResponseBean.getCridits();
                // A positive credit count adds a suffix to the toast; for example, 5 gives
                // "登录成功,+5积分". Zero or less shows the plain message.
                if (cridits > 0) {
                    Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }
                //登录成功
                String token = loginResponseBean.getToken();
                // 用户的id，参数需要String类型
                String userId = loginResponseBean.getUser_id();

                PushAgent pushAgent = PushAgent.getInstance(mContext);
                pushAgent.addAlias(userId, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });

                PreferenceUtils.putString(mContext, "USER_ID", userId);
                // This is the same RefreshTokenData that fetchCsrfToken writes its CSRF value
                // into. Only the token field changes here before the object is stored back.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                // Marks that a login has happened, then opens MainActivity. finish removes this
                // screen, so Back does not return to it.
                PreferenceUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    /**
     * 短信验证码登录功能
     */
    public final void loginWithCaptchaRequest() {
        showLoadWindow("登录中...");
        // The analytics channel is sent along with the captcha-mode phone, the captcha and the two
        // fixed arguments.
        String channel = AnalyticsConfig.getChannel(this);
        //注册请求
        Call<BaseResponse<LoginResponseBean>> call = apiService.postReg(etSecondPhone.getText().toString(), etCaptcha.getText().toString(), "!", channel, 41);
        call.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                // Code 0 runs the same success steps as the password login. Any other code shows
                // the server's message and leaves the user on this screen with the fields intact.
                if (response.getCode() == 0) {
                    KeyboardUtils.hideSoftInput(etCaptcha,mContext);
                    PreferenceUtils.putString(mContext, "account", etSecondPhone.getText().toString());
                    LoginResponseBean loginResponseBean = response.getData();
                    int cridits = loginResponseBean.getCridits();
                    if (cridits > 0) {
                        Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    //登录成功
                    String token = loginResponseBean.getToken();
                    // 用户的id，参数需要String类型
                    String userId = loginResponseBean.getUser_id();
                    PushAgent pushAgent = PushAgent.getInstance(mContext);
                    pushAgent.addAlias(userId, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });

                    PreferenceUtils.putString(mContext, "USER_ID", userId);
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshTokenData.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                    PreferenceUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                // Always shows this fixed failure text, whatever code and msg arrive.
                Toast.makeText(mContext, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //刷新CsrfToken
    public final void fetchCsrfToken() {
        // Stores the server's CSRF token in the shared RefreshTokenData. The login success
        // handlers later add the session token to that same object.
        Call<BaseResponse<CsrfTokenBean>> call = apiService.getCsrfToken();
        call.enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public final void sendSmsCode() {
        // Nothing is sent unless checkPhoneNumber accepts the captcha-mode phone. The SMS always
        // goes to that field, never to etPhone.
        boolean goSend = AccountInputChecker.getInstance().checkPhoneNumber(etSecondPhone.getText().toString(),mContext);
        if (goSend) {
            Call<BaseResponse> call = apiService.postSMSCode(etSecondPhone.getText().toString());
            call.enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                    // A code of 0 makes the button unclickable and queues the first countdown tick
                    // one second out. CountdownHandler makes the button clickable again when the
                    // count ends.
                    if (response.getCode() == 0) {
                        tvSendCaptcha.setClickable(false);
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any rejected send returns the button to its ready state, with the retry
                        // label and blue colour, so the user can ask again straight away.
                        tvSendCaptcha.setText("重新获取");
                        tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    tvSendCaptcha.setText("重新获取");
                    tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                    tvSendCaptcha.setClickable(true);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Does nothing when the input method is inactive, no view has focus, or the focused view
        // has no window token. Otherwise it hides the keyboard for the focused view's window.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The captcha countdown stops with the screen, so no tick holds or touches it afterwards.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 验证码倒计时
     */
    public static class CountdownHandler extends Handler {
        public final LoginActivity activity;

        public CountdownHandler(WeakReference<LoginActivity> weakReference) {
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled. Tracing from 61: each tick decrements and
            // shows the grey "N秒后重新获取", giving 60 down to 1. On the tick where the count reaches
            // 0, the label becomes the blue retry text, the button turns clickable and countdown
            // goes back to 61.
            if (activity != null && msg.what == 1) {
                activity.countdown--;
                activity.tvSendCaptcha.setTextColor(Color.parseColor("#999999"));
                activity.tvSendCaptcha.setText(activity.countdown + "秒后重新获取");
                if (activity.countdown > 0) {
                    // The count continues by re-posting the next tick one second later from inside
                    // each tick.
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    activity.tvSendCaptcha.setText("重新获取");
                    activity.tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                    activity.tvSendCaptcha.setClickable(true);
                    activity.countdown = 61;
                }
            }
        }
    }
}
