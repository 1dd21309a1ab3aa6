/*
 * Collects a phone number and an SMS code. The send control requests a code only for a phone the
 * checker accepts, and the next control checks the phone, then requires a code, before calling
 * next. next is the hook the subclasses change: by default it opens RestPasswordActivity with
 * "phone" and "code" extras. The views are looked up in initView and kept in public fields that
 * the subclasses reuse.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;

import app.text.TextHelper;
import app.ui.AccountInputChecker;
import retrofit2.Call;

/**
 * The first step of a password reset: gets an SMS code for the phone ("account" fills it in) and
 * hands the phone and the code on to RestPasswordActivity.
 */
public class GetPasswordBackActivity extends BaseActivity {
    /**
     * Shared with the subclasses, which read and fill them after calling or inheriting this
     * initView.
     */
    public EditText etPhone;
    public EditText etCode;
    public TextView tvSendCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_password_back;
    }

    @Override
    public void initView() {
        // The lookups happen here, so a subclass that overrides initView must call super first, as
        // RegisterActivity does.
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
    }

    @Override
    public void initData() {
        // Fills the phone field from the caller's "account" extra. Subclasses override initData to
        // fill it differently or not at all.
        String account = getIntent().getStringExtra("account");
        etPhone.setText(account);
    }

    @Override
    public void setListener() {
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checker decides first; a rejected number sends no request.
                if (AccountInputChecker.getInstance().checkPhoneNumber(etPhone.getText().toString(), mContext)) {
                    // The number goes out as typed, with no trimming. Success and failure only
                    // show a toast.
                    apiService.postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // Looked up by id on each setListener call. RegisterActivity sets its own listener on the
        // same view after calling this method, which replaces this one.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the code, so a bad phone stops the flow before any
                // code message.
                if (!AccountInputChecker.getInstance().checkPhoneNumber(etPhone.getText().toString(), mContext)) {
                    return;
                }
                // Only emptiness is checked here; the code's content is passed on as typed.
                if (TextHelper.isEmpty(etCode.getText())) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both values are read again from the fields, so next always gets the current
                // text.
                next(etPhone.getText().toString(), etCode.getText().toString());
            }
        });
    }

    /** With a valid phone and a code entered, goes on to set the new password. */
    protected void next(String phone, String code) {
        // Both values travel as string extras named "phone" and "code".
        startActivity(new Intent(mContext, RestPasswordActivity.class).putExtra("phone", phone).putExtra("code", code));
    }
}
