package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Toast;

import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;

import app.text.TextHelper;
import app.ui.PhoneCaptchaLimiter;
import prefs.PreferenceUtils;
import retrofit2.Call;

/**
 * Binds ("type" "0") or changes ("type" "1") the account's phone: a code is sent to the new
 * number, and the number is saved to the profile with that code.
 */
public class PhoneSettingActivity extends GetPasswordBackActivity {
    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(com.valrira.chpc.R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = etPhone.getText().toString();
                if (PhoneCaptchaLimiter.getInstance().checkPhoneNumber(phone, mContext)) {
                    if (TextHelper.isEmpty(etCode.getText())) {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    apiService.postUpdateProfile(phone, "phone", etCode.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            PreferenceUtils.putString(mContext, "account", phone);
                            Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
