/*
 * Reuses the parent's phone and code views and the send-code control, and adds a password field.
 * It swaps in its own next listener, which checks the phone and password and then posts the
 * registration with the channel from AnalyticsConfig. On success it saves the account, user id and
 * token, opens MainActivity and closes; on failure it only shows a toast.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.LoginResponseBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RefreshTokenData;
import com.valrira.chpc.net.TokenStore;

import app.ui.AccountInputChecker;
import prefs.PreferenceUtils;
import retrofit2.Call;

/**
 * Registers the phone ("account" fills it in) with an SMS code and a password, then logs in with
 * the new account.
 */
public class RegisterActivity extends GetPasswordBackActivity {
    /**
     * Looked up in this class's initView, after the parent's lookups.
     */
    public EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The parent looks up the phone, code and send views, which this screen shares through the
        // layout returned above.
        super.initView();
        etPassword = findViewById(R.id.et_password);
    }

    @Override
    public void setListener() {
        // The parent registers the send-code listener and a next listener; the next lines set a
        // new listener on the same view, which replaces the parent's.
        super.setListener();
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && short-circuits: the password is checked only when the phone passes, so at
                // most one of the two checks can reject.
                if (AccountInputChecker.getInstance().checkPhoneNumber(etPhone.getText().toString(), mContext)
                        && AccountInputChecker.getInstance().checkPassword(etPassword.getText().toString(), mContext)) {
                    register();
                }
            }
        });
    }

    public final void register() {
        // Phone, code and password go as typed. The channel comes from AnalyticsConfig, and 41 is
        // passed as it stands.
        apiService.postReg(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString(),
                AnalyticsConfig.getChannel(this), 41).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                // The phone becomes the saved "account", the same key that PassWordSetting reads
                // back.
                PreferenceUtils.putString(mContext, "account", etPhone.getText().toString());
                PreferenceUtils.putString(mContext, "USER_ID", response.getData().getUser_id());
                // The token store's existing refresh-token data is fetched, given the new token
                // and stored again.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(response.getData().getToken());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                // The main screen opens and this one closes, so back does not return to
                // registration.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
