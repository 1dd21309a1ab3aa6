/*
 * Screen for linking a third-party login to an existing phone-and-password account. loadData
 * copies the openid, type and access_token extras from the host activity's intent. A tap on
 * tvBindLogin checks the phone and then the password, locks the button and calls bindAccount,
 * which posts the credentials with those three values. On success the returned token goes into
 * TokenStore, a push alias is added for the user id and MainActivity is started. On error the
 * button is unlocked and the server message is shown; the view fields come from
 * HaveAccountBindFragment_ViewBinding.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AccountInputChecker;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.LoginResponseBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RefreshTokenData;
import com.valrira.chpc.net.TokenStore;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import base.BaseFragment;

import retrofit2.Call;

public class HaveAccountBindFragment extends BaseFragment {


    public EditText etPhone;
    public EditText etPassword;
    public TextView tvBindLogin;


    /**
     * These are set by loadData from intent extras and passed to the server unchanged. They stay
     * null when the intent has no extras or lacks a key.
     */
    public String openId;
    public String loginType;
    public String accessToken;

    @Override
    public void loadData() {
        Bundle bd = getActivity().getIntent().getExtras();
        // With no extras bundle the three fields keep their current values, which are null on a
        // new fragment.
        if (bd != null) {
            openId = bd.getString("openid");
            loginType = bd.getString("type");
            accessToken = bd.getString("access_token");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_have_account_bind,null);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void setListener() {

        tvBindLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is checked only after the phone passes, so a bad phone number ends
                // the tap before the password is examined.
                if (AccountInputChecker.getInstance().checkPhoneNumber(etPhone.getText().toString(), context)) {//判断手机号是否按格式输入
                    if (AccountInputChecker.getInstance().checkPassword(etPassword.getText().toString(), context)) {
                        tvBindLogin.setText("绑定中");
                        // Making the label unclickable keeps a second tap from sending another
                        // request while this one is pending; both callbacks in bindAccount make it
                        // clickable again.
                        tvBindLogin.setClickable(false);
                        showLoading("绑定登录中....");
                        // The static getters return the same fields that loadData filled.
                        bindAccount(getLoginType(HaveAccountBindFragment.this), getAccessToken(HaveAccountBindFragment.this), getOpenId(HaveAccountBindFragment.this));
                    }
                }
            }
        });
    }


    /**
     * Posts the typed phone and password along with the fixed values "android" and "username",
     * plus the third-party token, openid and type in that order. The reply is handled by one of
     * the two callbacks below.
     */
    public void bindAccount(String type, String thirdPartyToken, String openid) {
        apiService.postUserNameLogin("android", "username", etPhone.getText().toString(), etPassword.getText().toString(), thirdPartyToken, openid, type)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Restores the state set by the click handler so the user can try again.
                        tvBindLogin.setText("绑定账号");
                        tvBindLogin.setClickable(true);
                        hideLoading();
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                        String token = response.getData().getToken();
                        int cridits = response.getData().getCridits();
                        String user_id = response.getData().getUser_id();

                        // The refresh data is read from the store, only its token is replaced, and
                        // the same object is written back.
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                        // Example: cridits 5 adds "+5" to the success toast, while 0 or a negative
                        // value shows the plain success text.
                        if (cridits > 0) {
                            Toast.makeText(context, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                        }

                        //添加手机UM推送alias
                        PushAgent pushAgent = PushAgent.getInstance(context);
                        // Registers the returned user_id as a push alias of type cjkt_id.
                        pushAgent.addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                            }
                        });
                        hideLoading();
                        tvBindLogin.setText("绑定账号");
                        tvBindLogin.setClickable(true);
                        // Button state and loading are restored before MainActivity is started.
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }

                });
    }

    /**
     * The three static accessors read the intent-derived fields of the given fragment; f must not
     * be null.
     */
    public static String getLoginType(HaveAccountBindFragment f) {
        return f.loginType;
    }

    public static String getAccessToken(HaveAccountBindFragment f) {
        return f.accessToken;
    }

    public static String getOpenId(HaveAccountBindFragment f) {
        return f.openId;
    }


}
