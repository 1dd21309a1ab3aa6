/*
 * Presents two actions: opening this app's store listing so the user can leave a review, and
 * showing a customer-service contact dialog. initData fetches the contact id into wechatId,
 * initView tints the status bar, and setListener wires both buttons. The dialog is built on the
 * first tap and reused after that; its copy button copies wechatId and, when UMShareAPI reports
 * the chat app as installed and supported, launches it.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class CommentRewardActivity extends BaseActivity {

    /**
     * Assigned by CommentRewardActivity_ViewBinding before setListener uses them.
     */
    public Button btnComment;
    public Button btnCustom;

    public AlertDialog dialog;
    /**
     * Holds this default until loadCustomContact succeeds.
     */
    public String wechatId = "HELPDESK-001";

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reward;
    }

    @Override
    public void setListener() {

        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri localUri = Uri.parse("market://details?id=" +getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, localUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    Toast.makeText(mContext,"未检测到应用市场",Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built lazily on the first tap; later taps show the same instance.
                if (dialog == null) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_service_wc, null, false);
                    TextView tv_wc_num = (TextView) dialogView.findViewById(R.id.tv_wc_num);
                    TextView btn_copy = (TextView) dialogView.findViewById(R.id.btn_copy);
                    ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
                    ImageView iv_qr_code = (ImageView) dialogView.findViewById(R.id.iv_qr_code);

                    imageLoader.loadResource(R.drawable.wechat_qr_code, iv_qr_code);
                    // Set once at build time, so a wechatId that arrives afterwards is not
                    // reflected in this label.
                    tv_wc_num.setText("微信号:" + wechatId +" 已复制");
                    btn_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty id is skipped, so nothing is copied or launched.
                            if (!wechatId.equals("")) {
                                copyWechatAndOpen(wechatId);
                            }
                        }
                    });
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing keeps the instance in the dialog field for the next tap.
                            dialog.dismiss();
                        }
                    });


                    MyDailogBuilder builder = new MyDailogBuilder(mContext);
                    builder.setView(dialogView, true);
                    builder.setWidthRatio(0.86f);
                    builder.setCancelable(false);
                    builder.create();
                    dialog = builder.show();
                } else {
                    dialog.show();
                }
            }
        });

    }

    @Override
    public void initData() {
        loadCustomContact();
    }
    /**
     * On success wechatId takes the server's value; on error only a toast is shown and the default
     * stays.
     */
    public final void loadCustomContact() {//获取客服微信
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData data = response.getData();
                wechatId = data.getWx();
            }
        });
    }

    @Override
    public void initView() {
        // Tints the status bar with the theme color.
        StatusBarUtils.setColor(this,ContextCompat.getColor(mContext,R.color.theme));
    }
    /**
     * Copies the id and confirms with a toast first, then checks installation and support through
     * UMShareAPI, and launches the app only when both checks pass.
     */
    public void copyWechatAndOpen(String wechat_num) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", wechat_num);
        cmb.setPrimaryClip(clip);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();

        if (!UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else if (!UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();

            // Explicit package and launcher activity, started like a home-screen launch in a new
            // task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

            intent.setAction(Intent.ACTION_MAIN);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setComponent(cmp);
            startActivity(intent);
        }
    }
}
