/*
 * Keeps the parent's phone field, code button and checks. The empty initData leaves the phone
 * field blank, and next is overridden to submit the phone and code as a profile update instead of
 * opening the reset screen.
 */
package com.valrira.chpc.activity;

import android.widget.Toast;

import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;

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

    /** Saves the new phone to the profile with the code sent to it. */
    @Override
    protected void next(final String phone, String smsCode) {
        // The phone is sent under the "phone" field with its code. Only on success does the saved
        // "account" preference become this number and the screen close; on error a toast shows and
        // the screen stays open.
        apiService.postUpdateProfile(phone, "phone", smsCode).enqueue(new HttpCallback<BaseResponse>() {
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
