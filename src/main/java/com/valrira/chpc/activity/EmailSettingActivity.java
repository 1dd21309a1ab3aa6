/*
 * Binds or changes the account email, chosen by the int extra type. Type 1 keeps the password
 * field and sends it along with the new email, while 0 hides it and sends only the email. The
 * button first validates the email with AccountInputChecker, then starts the matching request and
 * disables itself under a sending label. handleResponse restores the button after either outcome,
 * and success also closes the screen. Page start and end are reported to MobclickAgent on resume
 * and pause.
 */
package com.valrira.chpc.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

import app.ui.AccountInputChecker;

public class EmailSettingActivity extends BaseActivity {
    /**
     * The branch comments mark 1 as change and 0 as bind. Any other value leaves the title
     * unchanged and the button doing nothing.
     */
    public int type;
    public TopBar topBar;
    public EditText editPassword;
    public EditText editEmail;
    public Button btnGetemail;

    @Override
    public int getLayoutId() {
        return  R.layout.activity_email;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("EmailSettingScreen");
        super.onPause();
    }


    @Override
    public void onResume() {
        MobclickAgent.onPageStart("EmailSettingScreen");
        super.onResume();
    }
    @Override
    public void initView() {

        // Rejects inserted text that is exactly one space, so typed spaces never reach the
        // password. Returning null accepts the input unchanged, so a pasted "a b" still passes.
        InputFilter filter=new InputFilter() {
              @Override
              public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                  if (" ".contentEquals(source)) return "";
                  return null;
              }
          };
        editPassword.setFilters(new InputFilter[]{filter});

        // getExtras() is read without a null check, so the launching intent must carry type.
        type=this.getIntent().getExtras().getInt("type");
        if(type==1){
            topBar.setTitle("修改邮箱");
        }else if(type==0){//绑定邮箱
            editPassword.setVisibility(View.GONE);
            topBar.setTitle("绑定邮箱");
            editEmail.setHint("请输入需要绑定的邮箱");
            // A view keeps only one click listener, so whichever of this empty one and the one in
            // setListener is set last takes effect.
            btnGetemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public void setListener() {
        btnGetemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountInputChecker checker = AccountInputChecker.getInstance();
                if(type==1) {//修改邮箱
                    boolean res=checker.checkEmail(editEmail.getText().toString(),EmailSettingActivity.this);

                    if (res) {
                        sendChangeEmailCode();
                        // Disables the button until handleResponse runs in either callback, so
                        // repeated taps send no extra requests while one is pending.
                        btnGetemail.setText("发送中…");
                        btnGetemail.setClickable(false);
                    }

                }
                else if(type==0){//绑定邮箱
                    boolean res=checker.checkEmail(editEmail.getText().toString(),EmailSettingActivity.this);
                    if (res) {
                        sendBindEmailCode();
                        btnGetemail.setText("发送中…");
                        btnGetemail.setClickable(false);
                    }

                }
            }
        });
    }


    public final void sendChangeEmailCode() {

        // Sends the password field's text with the new email. That field is visible only for type
        // 1.
        Call<BaseResponse> call = apiService.postEmail(editPassword.getText().toString(), editEmail.getText().toString());
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Restores the button before finishing. On error, the screen stays open with the
                // button re-enabled for a retry.
                handleResponse();
                Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int error_code, String msg) {
                handleResponse();
                Toast.makeText(EmailSettingActivity.this, msg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    public final void sendBindEmailCode() {
        Call<BaseResponse> call=apiService.postBindEmail(editEmail.getText().toString());
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                handleResponse();
                Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int error_code, String msg) {
                handleResponse();
                Toast.makeText(EmailSettingActivity.this, msg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shared by both requests' callbacks to undo the label and clickable state set in the button
     * handler.
     */
    private void handleResponse() {
        btnGetemail.setClickable(true);
        btnGetemail.setText("获取验证邮件");
    }
}
