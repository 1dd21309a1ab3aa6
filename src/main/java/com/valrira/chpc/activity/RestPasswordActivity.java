/*
 * Sets a new password for the phone number and verification code passed in by the launching
 * screen. A tap on reset validates the password and its confirmation through AccountInputChecker,
 * locks the button and shows a loading window. submitPasswordReset then posts the phone, the code
 * and both entries. Either reply unlocks the button and hides the loader, and success also opens
 * LoginActivity and closes this screen.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import statusbar.StatusBarUtils;

import retrofit2.Call;

import app.ui.AccountInputChecker;

public class RestPasswordActivity extends BaseActivity {
    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    private String phone;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, Color.WHITE);
    }

    @Override
    public void initData() {
        // A missing extra leaves phone or code null.
        Intent data = getIntent();
        phone = data.getStringExtra("phone");
        code = data.getStringExtra("code");
    }

    @Override
    public void setListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run before any state change, so a failed check returns with the
                // button and its label untouched.
                AccountInputChecker checker = AccountInputChecker.getInstance();
                //判断密码
                if (!checker.checkPassword(etPassword.getText().toString(), mContext)) {
                    return;
                }
                if (!checker.checkPasswordConfirm(etPassword.getText().toString(), etPasswordSure.getText().toString(), mContext)) {
                    return;
                }
                // Label, clickability and loader are set before the request so a second tap cannot
                // submit twice; both callbacks undo them.
                tvReset.setText("修改中");
                tvReset.setClickable(false);
                showLoadWindow("修改中…");
                submitPasswordReset();
            }
        });
    }
    private void submitPasswordReset() {
        // Both password fields are sent, even though the client has already checked that they
        // match.
        Call<BaseResponse> call = apiService.postChangePassWord(phone, code, etPassword.getText().toString(), etPasswordSure.getText().toString());
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int status, String msg) {
                // The label is restored from the string resource rather than remembered, so it
                // always shows R.string.btn_reset afterwards.
                tvReset.setText(RestPasswordActivity.this.getString(R.string.btn_reset));
                tvReset.setClickable(true);
                hideLoadWindow();
                Toast.makeText(RestPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                tvReset.setText(RestPasswordActivity.this.getString(R.string.btn_reset));
                tvReset.setClickable(true);
                hideLoadWindow();
                Toast.makeText(RestPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                // Success leads back to login, and finish removes this screen from the back stack.
                Intent intent = new Intent(RestPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    @Override
    public void onPause() {
        // Page end and page start share one label, so the analytics pair matches.
        MobclickAgent.onPageEnd("密码重置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码重置页面");
        super.onResume();
    }
}
