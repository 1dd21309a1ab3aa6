/*
 * Drives a one-tap phone login: the phone field is filled from the saved account or from the SIM
 * number the carrier auth helper reports, and a tap on login asks that helper for a token. The
 * helper's listener moves to the UI thread and calls verifyOneClick, which posts the token and
 * phone number to the server. Server error codes route to the password login or the registration
 * screen, while success stores the token and user id and opens the main screen. A connectivity
 * receiver refreshes the SIM number when mobile data comes up, and initResult, the outcome of the
 * latest helper init, feeds the analytics events sent after verification. Debug builds also show a
 * switch that rewrites the global API base address.
 */
package com.valrira.chpc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alicom.phonenumberauthsdk.gatewayauth.AlicomAuthHelper;
import com.alicom.phonenumberauthsdk.gatewayauth.TokenResultListener;
import com.alicom.phonenumberauthsdk.gatewayauth.model.InitResult;
import com.valrira.chpc.R;
import com.valrira.chpc.application.MyApplication;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CsrfTokenBean;
import com.valrira.chpc.bean.LoginResponseData;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RefreshTokenData;
import com.valrira.chpc.net.TokenStore;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import statusbar.StatusBarUtils;

import java.util.HashMap;

import retrofit2.Call;

import config.ApiConfig;

import app.ui.NetworkUtils;
import app.ui.DebugConfig;
import app.ui.AccountInputChecker;

import prefs.PreferenceUtils;

public class OneClickLoginActivity extends BaseActivity {

    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    @BindView(R.id.et_urlChange)
    public EditText etUrlChange;
    @BindView(R.id.tv_urlChange)
    public TextView tvUrlChange;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.tv_police)
    public TextView tvPolice;
    /**
     * Time in ms of the back press that last showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime = 0;
    /**
     * Created in initAuthHelper; its listener is the only path from a token request to
     * verifyOneClick, and onDestroy releases it.
     */
    public AlicomAuthHelper authHelper;
    /**
     * Registered in initData and unregistered in onDestroy; an inner class, so it can call
     * prefillSimPhone on this activity directly.
     */
    public NetworkChangeReceiver networkReceiver;
    /**
     * Result of the most recent authHelper.init() call, replaced by each prefillSimPhone; null
     * until the first init. verifyOneClick's callbacks read it to report whether a SIM number was
     * obtained.
     */
    public InitResult initResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_onclick;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, Color.WHITE);
        setStatusBarTextDark(true);//状态栏字体-深色
        //控制调试模式显示
        if (DebugConfig.getDebuggable()) {
            // The label shows which server the override currently selects. The tvUrlChange click
            // handler compares against these exact strings to decide which way to toggle, so both
            // places must use the same text.
            if (DebugConfig.getDebuggableOverride()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);//调试模式才显示
            etUrlChange.setVisibility(View.VISIBLE);//调试模式才显示
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }

        // The account saved after the last successful login is restored first. prefillSimPhone
        // only fills an empty field, so a restored valid number takes priority over the SIM
        // number.
        String phone = PreferenceUtils.getString(mContext, "account");
        // A missing preference counts as no account; an invalid stored value leaves the field
        // empty and login disabled.
        if (phone != null && AccountInputChecker.getInstance().isValidPhone(phone)) {
            etPhone.setText(phone);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }

        //认证初始化
        initAuthHelper();
    }

    @Override
    public void initData() {
        //注册网络连接变化广播
        networkReceiver = new NetworkChangeReceiver();//创建广播过滤器并注册过滤器动作
        // Listens for connectivity broadcasts so the SIM number can be fetched once mobile data
        // connects; onDestroy must undo this registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        fetchCsrfToken();
    }

    /**
     * Requests a CSRF token and stores it in the shared TokenStore. Errors are ignored, so any
     * value stored earlier stays in place.
     */
    public final void fetchCsrfToken() {
        Call<BaseResponse<CsrfTokenBean>> call = apiService.getCsrfToken();
        call.enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onError(int e, String message) {
            }

            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                //保存csrf token
                String csrfTokenValue= response.getCsrf_token();
                // Reads the current refresh data, changes one field and writes it back, so the
                // login token and other stored values survive the update.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(csrfTokenValue);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }
        });
    }

    @Override
    public void setListener() {
        tvPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network type of -1 is treated as offline: the policy then opens from the
                // bundled asset page instead of the web page.
                int result = NetworkUtils.getNetworkType(mContext);
                if (result == -1) {
                    Intent intent = new Intent(mContext, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/middle-chemistry-learning-private-policy.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://www.studyapp.example/policy/junior-high-school-chemistry-study.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // Toggles between the two labels and flips the override flag to match. Both branches set
        // the same base address, taken from the edit field or from a built-in default when the
        // field is empty, so only the flag and the label differ.
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.backend.example/";
                    }
                    DebugConfig.setDebuggableOverride(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.backend.example/";
                    }
                    DebugConfig.setDebuggableOverride(true);
                }
            }
        });

        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke overwrites the global base address, so the field's text applies
                // to later requests without the toggle being pressed.
                ApiConfig.baseUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-validates the whole text after each edit, so login stays enabled only while
                // the field holds a valid phone number.
                if (AccountInputChecker.getInstance().isValidPhone(etPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading window is hidden by onTokenFailed or by either callback of
                // verifyOneClick.
                showLoadWindow("验证中...");
                // Nothing is returned here; the token arrives through the listener set in
                // initAuthHelper. authHelper is used without a null check, so initView must
                // already have created it.
                authHelper.getAuthToken(5000);
            }
        });
        //用户协议
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, UseAgreementActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * 初始化阿里运营商＋认证界面
     */
    public final void initAuthHelper() {
        authHelper = AlicomAuthHelper.getInstance(OneClickLoginActivity.this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String token) {
                // Callbacks are posted to the UI thread because the handlers touch views and the
                // loading window.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading window stays up here; verifyOneClick's callbacks hide it
                        // once the server answers.
                        verifyOneClick(token);
                    }
                });
            }

            @Override
            public void onTokenFailed(final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadWindow();
                        // A failed token request still goes to the server, with an empty token, so
                        // the server's error code chooses between password login and registration.
                        verifyOneClick("");
                    }
                });
            }
        });

        if (DebugConfig.getDebuggable()) {
            authHelper.setDebugMode(true);
        }
        //获取手机号码
        prefillSimPhone();
    }

    /**
     * Static accessor that takes the activity as an argument and returns its helper field.
     */
    public static AlicomAuthHelper getAuthHelper(OneClickLoginActivity oneClickLoginActivity) {
        return oneClickLoginActivity.authHelper;
    }

    /**
     * Static route to startLoginActivity; verifyOneClick's error callback uses it for every
     * fallback except registration.
     */
    public static void openLoginPage(OneClickLoginActivity oneClickLoginActivity) {
        oneClickLoginActivity.startLoginActivity();
    }

    /**
     * Passes the typed phone number to LoginActivity under the "account" key. This screen is not
     * finished, so it stays on the back stack.
     */
    public final void startLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account", etPhone.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Read by verifyOneClick's callbacks to build the analytics status.
     */
    public static InitResult getInitResult(OneClickLoginActivity oneClickLoginActivity) {
        return oneClickLoginActivity.initResult;
    }

    /**
     * Used by the network receiver's delayed retry.
     */
    public static void refreshSimPhone(OneClickLoginActivity oneClickLoginActivity) {
        oneClickLoginActivity.prefillSimPhone();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: with lastBackPressTime at 10000, a press at 11500 is 1500 ms later, not over
        // 2000, so the app exits. A press at 12500 is 2500 ms later, so it shows the toast again
        // and records 12500.
        if (currentTime - lastBackPressTime > 2000) { // 2 seconds
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            // exit the app
            MyApplication.getInstance().exitApp();
        }
    }

    /**
     * Static wrapper that runs verifyOneClick on the given activity with the given token.
     */
    public static void verifyWithToken(OneClickLoginActivity oneClickLoginActivity, String token) {
        oneClickLoginActivity.verifyOneClick(token);
    }

    /**
     * 取号
     */
    public final void prefillSimPhone() {
        if (authHelper != null) {
            // Each call re-runs init, so initResult reflects the SIM and network state at the time
            // of the latest call.
            initResult = authHelper.init();
            // The field is filled only when 4G auth is possible, a number was reported and the
            // field is empty, so typed or restored input is never overwritten.
            if (initResult != null && initResult.isCan4GAuth() && !TextUtils.isEmpty(initResult.getSimPhoneNumber()) && TextUtils.isEmpty(etPhone.getText().toString())) {
                etPhone.setText(initResult.getSimPhoneNumber());
                etPhone.setSelection(initResult.getSimPhoneNumber().length());
                // setText already fires the phone watcher, which applies the same validity check;
                // this line sets the same state directly.
                tvLogin.setEnabled(AccountInputChecker.getInstance().isValidPhone(initResult.getSimPhoneNumber()));
            }
        }
    }

    /**
     * 手机号码验证
     *
     * @param loginToken
     */
    public final void verifyOneClick(String loginToken) {

        // The install's analytics channel is sent along with the phone number and token.
        String channel = AnalyticsConfig.getChannel(this);
        Call<BaseResponse<LoginResponseData>> call = apiService.postOneClickVerify(etPhone.getText().toString(),
                loginToken, "1", channel, null, 41);
        call.enqueue(new HttpCallback<BaseResponse<LoginResponseData>>() {
            @Override
            public void onError(int e, String message) {
                // obtainSuatus is "success" only when an init result exists, 4G auth was possible
                // and a SIM number was reported; every other case gives "failed". confirmStatus is
                // always "failed" on this path.
                HashMap<String, String> map = new HashMap<>();
                if (getInitResult(OneClickLoginActivity.this) != null) {
                    if (getInitResult(OneClickLoginActivity.this).isCan4GAuth()) {
                        if (!TextUtils.isEmpty(getInitResult(OneClickLoginActivity.this).getSimPhoneNumber())) {
                            map.put("obtainSuatus", "success");
                        } else {
                            map.put("obtainSuatus", "failed");
                        }
                    } else {
                        map.put("obtainSuatus", "failed");
                    }
                } else {
                    map.put("obtainSuatus", "failed");
                }
                map.put("confirmStatus", "failed");
                MobclickAgent.onEvent(mContext, "fast_loginAndRegist", map);
                hideLoadWindow();
                // Only 50003 leads to registration, carrying the typed number; 50002 and every
                // other code go to the login screen through openLoginPage.
                if (e == 50002) {
                    //需要手机号和验证码登陆
                    openLoginPage(OneClickLoginActivity.this);
                } else if (e == 50003) {
                    //手机号未注册，
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("account", etPhone.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //设置为手机和密码登陆
                    openLoginPage(OneClickLoginActivity.this);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseData>> call, BaseResponse<LoginResponseData> response) {
                hideLoadWindow();
                MobclickAgent.onEvent(mContext, "login_success");
                PreferenceUtils.putString(mContext, "account", etPhone.getText().toString());//登录成功后再保存用户名
                LoginResponseData loginResponseData = response.getData();
                // Credits above zero are added to the toast, so 5 gives "登录成功,+5积分"; zero or less
                // shows the plain message.
                int cridits = loginResponseData.getCridits();
                if (cridits > 0) {
                    Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }
                String token = loginResponseData.getToken();
                String user_id = loginResponseData.getUser_id();
                //添加别名
                PushAgent.getInstance(mContext).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                    }
                });

                //保存Token user_id
                PreferenceUtils.putString(mContext, "USER_ID", user_id);
                // The same read-modify-write as in fetchCsrfToken, so the stored CSRF value
                // survives when the login token is set.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                // The same obtain-status rule as the error path, but here confirmStatus is
                // "success".
                HashMap<String, String> map = new HashMap<>();
                if (getInitResult(OneClickLoginActivity.this) != null) {
                    if (getInitResult(OneClickLoginActivity.this).isCan4GAuth()) {
                        if (!TextUtils.isEmpty(getInitResult(OneClickLoginActivity.this).getSimPhoneNumber())) {
                            map.put("obtainSuatus", "success");
                        } else {
                            map.put("obtainSuatus", "failed");
                        }
                    } else {
                        map.put("obtainSuatus", "failed");
                    }
                } else {
                    map.put("obtainSuatus", "failed");
                }
                map.put("confirmStatus", "success");
                MobclickAgent.onEvent(mContext, "fast_loginAndRegist", map);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing back on the main screen does not
                // return to login.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        // Paired with onPageStart in onResume, so each visit to this screen is tracked from start
        // to end.
        MobclickAgent.onPageEnd("OneClickLoginScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("OneClickLoginScreen");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        //取消注册网络变化广播
        unregisterReceiver(networkReceiver);
        // Releases the auth helper, which initView must have created.
        authHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Refills the phone field from the SIM when a connected mobile network becomes available;
     * Wi-Fi and other connection types do not trigger it.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            // Only a connected mobile network triggers a refill.
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                prefillSimPhone();
                            }
                        }
                    } else {
                        // With no active network yet, one retry runs after 1000 ms and refills
                        // only if a connected mobile network is active by then; no further retries
                        // follow.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ConnectivityManager cmgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
                                if (networkInfo != null) {
                                    if (networkInfo.isConnected()) {
                                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                            refreshSimPhone(OneClickLoginActivity.this);
                                        }
                                    }
                                }
                            }
                        }, 1000);
                    }
                } else {
                    // Below Lollipop the mobile network's info is read directly, whether or not it
                    // is the active network.
                    NetworkInfo info = cmgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (info != null) {
                        if (info.isConnected()) {
                            prefillSimPhone();
                        }
                    }
                }
            }
        }
    }
}
