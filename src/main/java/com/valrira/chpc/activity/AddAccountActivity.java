/*
 * Binds a cash-back account from an account and a real name that the user enters, and offers a
 * customer-service dialog for contacting support. initData fetches the support contact and stores
 * its wx value in wxAccount, which the dialog text and the copy button read later. The two text
 * watchers together keep tvBindSure enabled only while both fields hold text. Pressing it sends
 * both values to bindCashBackAccount; on success the account goes back to the caller with result
 * code 5023 and the activity closes. The view fields are filled by
 * AddAccountActivity_ViewBinding's constructor, and setListener dereferences them, so binding must
 * happen before setListener runs.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.ToastUtil;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class AddAccountActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivCustomService;
    public TextView tvBindSure;
    public EditText etAccount;
    public EditText etTrueName;
    /**
     * Starts with a fixed value so the dialog has something to show before loadCustomerService
     * replies. A successful reply replaces it with the server's wx value, and an error leaves it
     * as it was.
     */
    public String wxAccount = "EXAMPLE-002";
    /**
     * Built on the first service-icon click and reused afterwards, so the dialog view, its
     * listeners and its tip text are created once per activity instance.
     */
    public AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initView() {
        // 设置状态栏颜色
        StatusBarUtils.setColor(this, ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void initData() {
        loadCustomerService();
    }

    /**
     * The request is asynchronous. If the reply arrives after the dialog was first built, the tip
     * text keeps the older account, while the copy button, which reads wxAccount at click time,
     * copies the new one.
     */
    public final void loadCustomerService() {
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData data = response.getData();
                wxAccount = data.getWx();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click inflates, configures and shows the dialog. Later clicks only
                // reshow it, so the tip set below reflects wxAccount as it stood at the first
                // click.
                if (dialog == null) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wechat, null, false);
                    TextView tvWxTip = (TextView) dialogView.findViewById(R.id.tv_no_14px1);
                    TextView btn_copy = (TextView) dialogView.findViewById(R.id.btn_copy);
                    ImageView btn_cancel = (ImageView) dialogView.findViewById(R.id.btn_cancel);
                    ImageView ivQrCode = (ImageView) dialogView.findViewById(R.id.wxqr_code);
                    imageLoader.loadResource(R.drawable.wxqr_code, ivQrCode);
                    tvWxTip.setText("微信号:" + wxAccount + " 已复制");
                    btn_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copying is skipped while wxAccount is empty, for example when the
                            // server returned an empty wx string.
                            if(!wxAccount.equals("")){
                                copyWeChatAccount(wxAccount);
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    MyDailogBuilder builder = new MyDailogBuilder(mContext);
                    builder.setView(dialogView, true);
                    builder.setWidthRatio(0.86f);
                    builder.setCancelable(false);
                    builder.setGravity(Gravity.CENTER);
                    dialog = builder.show();
                }else{
                    dialog.show();
                }
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button once both fields have text, and disables it when this one is
                // cleared. etTrueName's watcher makes the same check from its side, so the order of
                // typing does not matter.
                if(!tvBindSure.isEnabled()){
                    if((!TextUtils.isEmpty(s))&&!TextUtils.isEmpty(etTrueName.getText().toString())){
                        tvBindSure.setEnabled(true);
                    }
                }else if(TextUtils.isEmpty(s)){
                    tvBindSure.setEnabled(false);
                }
            }
        });

        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the account watcher from the other side. With account "a" typed and this
                // field empty, the button stays disabled; typing "b" here enables it; clearing
                // either field disables it again.
                if(!tvBindSure.isEnabled()){
                    if((!TextUtils.isEmpty(s))&&!TextUtils.isEmpty(etAccount.getText().toString())){
                        tvBindSure.setEnabled(true);
                        }
                }else if(TextUtils.isEmpty(s)){
                    tvBindSure.setEnabled(false);
                }
            }
        });

        tvBindSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading window stays up until the callback hides it, on both success and
                // error.
                showLoadWindow("绑定中...");
                apiService.bindCashBackAccount(etAccount.getText().toString(),etTrueName.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(mContext, "绑定成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The caller receives the bound account under the key "aliAccount" with
                        // result code 5023. setResult has to run before finish for the result to
                        // reach the caller.
                        bundle.putString("aliAccount",etAccount.getText().toString());
                        intent.putExtras(bundle);
                        setResult(5023,intent);
                        finish();
                        hideLoadWindow();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        hideLoadWindow();
                        // On failure the form is kept as typed and the server's message is shown,
                        // so the user can retry with the same input.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Always puts content on the clipboard first. It then launches the LauncherUI activity of the
     * package named below, but only if UMShareAPI reports WEIXIN as both installed and supported.
     * Otherwise it shows a toast and returns, with the copy already done.
     */
    public void copyWeChatAccount(String content) {
        // 复制
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        if (!UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        }
        if (!UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts the other app in its own task instead of stacking it on top of this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        startActivity(intent);
    }

}
