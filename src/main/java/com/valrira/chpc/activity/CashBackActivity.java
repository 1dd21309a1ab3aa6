/*
 * Runs the cash-back screen: it loads the user's totals and balance from the server, lets the user
 * request a qualification with a phone number and an SMS code, and links out to detail,
 * withdrawal, invite and customer-service screens. initView must run first, because it creates the
 * CountdownHandler that the captcha success callback and onDestroy use. Phone, balance and
 * aliAccount come from loadCashBackInfo and are cached in fields for the withdrawal screen. That
 * screen is started with request code 5013, so returning from it triggers a reload. Both dialogs
 * are built on first use and only reshown after that.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.text.TextHelper;
import app.ui.AccountInputChecker;
import app.ui.ToastUtil;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CashBackInfoBean;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class CashBackActivity extends ShareActivity {
    /**
     * Starts at 61 because each tick decrements before drawing. The first tick, one second after a
     * successful send, shows 60s. The tick at 61 seconds reaches 0, restores the button and resets
     * this value.
     */
    private int countdown = 61;

    ImageView ivBack;
    LinearLayout llCheckInvite;
    EditText etPhone;
    EditText etVerificationCode;
    TextView tvSendCaptcha;
    TextView tvGetQualification;
    LinearLayout llInfoContainer;
    FrameLayout flDot;
    ImageView ivCustomService;
    LinearLayout llNotGetQualification;
    TextView tvTotalCash;

    TextView tvInviteNum;

    TextView tvGoGetCash;
    TextView tvAlreadyGetCash;

    TextView tvInviteAgain;
    FrameLayout flGetQualification;
    TextView tvCheckCashDetail;
    TextView tvCashBalance;
    TextView tvCashBackDetail;


    private  WeakReference<CashBackActivity> activityRef;
    private CountdownHandler countdownHandler;
    /**
     * Fallback value, used until loadCustomerService replaces it with the server's value.
     */
    private String wechatNumber = "SERVICE-002";
    private String aliAccount;
    private String phoneNum;
    private String cashBalance;



    /**
     * Built on first use and kept, so later calls only reshow the same dialog.
     */
    private AlertDialog wechatDialog;
    private AlertDialog inviteDialog;


    @Override
    public int getLayoutId() {
        // Sets the status-bar colour as a side effect each time the layout id is requested.
        StatusBarUtils.setColor(this, ContextCompat.getColor(mContext,R.color.public_blue_color));
        return R.layout.activity_cash_back;
    }

    @Override
    public void onDestroy() {
        // The captcha countdown stops with the screen, so no tick holds or touches it afterwards.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 倒计时消息异步处理
     */
    private static class CountdownHandler extends Handler {
        private final CashBackActivity activity;

        public CountdownHandler(WeakReference<CashBackActivity> activityRef) {
            this.activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if(activity!=null){
                // Messages with any `what` other than 1 are ignored.
                if(msg.what==1){
                    --activity.countdown;
                    activity.tvSendCaptcha.setText(activity.countdown+"s后重发");
                    // Reschedules itself every second while the count is positive. At zero, the
                    // button text and clickability are restored and countdown goes back to 61, so
                    // the next send starts a full cycle.
                    if(activity.countdown>0){
                        sendEmptyMessageDelayed(1,1000);
                    }else{
                        activity.tvSendCaptcha.setText("发送验证码");
                        activity.tvSendCaptcha.setClickable(true);
                        activity.countdown = 61;
                    }
                }
            }
        }
    }

    @Override
    public void setListener() {
        //返回
        tvCashBackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //呼出微信对话框
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWechatDialog();
            }
        });
        // Opens the invite web page in WebDisActivity with jump_type invite; the invite dialog's
        // confirm button starts the same page.
        llCheckInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.rebates.example/shareRebates/#/");
                bundle.putString("jump_type", "invite");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //发送验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the checker refuses this phone number, nothing is sent and the button stays
                // as it is.
                if(AccountInputChecker.getInstance().checkPhoneNumber(etPhone.getText().toString(),mContext)){
                    // The button stays unclickable while the request is in flight. onError makes
                    // it clickable again, while onSuccess leaves it unclickable until the
                    // countdown ends.
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    apiService.sendMessageCaptcha(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                        }

                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // The first countdown tick comes one second after success; the toast
                            // shows at once.
                            countdownHandler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        tvGetQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent whenever the phone field is non-empty, and the code field is
                // sent as typed.
                if(!TextHelper.isEmpty(etPhone.getText().toString())){
                    showLoadWindow("提交中...");
                    apiService.getCashBackQualification(etPhone.getText().toString(),etVerificationCode.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // Error code 41000 also opens the invite dialog; every error still
                            // toasts the server message and hides the loading window.
                            if(errorCode==41000){//弹出邀请框
                                showInviteDialog();
                            }
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                            hideLoadWindow();
                        }

                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // On success the loading window stays up; loadCashBackInfo hides it
                            // once the refreshed info arrives or fails.
                            loadCashBackInfo();
                        }
                    });
                }
            }
        });
        //查看明细
        tvCheckCashDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,CashBackListActivity.class));
            }
        });
        tvGoGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the values cached by the last successful loadCashBackInfo; until that
                // completes, all three are null.
                Intent intent = new Intent(mContext, RequestCashBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aliAccount", aliAccount);
                bundle.putString("cashBalance", cashBalance);
                bundle.putString("phonenum", phoneNum);
                intent.putExtras(bundle);
                // onActivityResult matches request code 5013 and reloads the figures.
                startActivityForResult(intent,5013);
            }
        });
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(mContext);
            }
        });
    }

    @Override
    public void initView() {
        // The handler is created here, so the captcha success callback and onDestroy rely on
        // initView having run first.
        activityRef = new WeakReference<>(this);
        countdownHandler = new CountdownHandler(activityRef);
    }


    @Override
    public void initData() {
        // Both requests are sent at once and finish independently; neither waits for the other.
        loadCashBackInfo();
        loadCustomerService();
    }


    private void loadCashBackInfo() {
        // Shows the loading window only if it exists, is not already up and the activity is not
        // finishing. A call made while the submit's loading window is visible therefore reuses
        // that window.
        if(loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()){
            showLoadWindow("加载中...");
        }
        apiService.getCashBackInfo().enqueue(new HttpCallback<BaseResponse<CashBackInfoBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CashBackInfoBean>> call, BaseResponse<CashBackInfoBean> response) {
                CashBackInfoBean data = response.getData();
                // Phone, balance and aliAccount are kept in fields for the withdrawal screen; the
                // other values are only displayed.
                phoneNum = data.getPhone();
                cashBalance = data.getBalance();
                tvTotalCash.setText(data.getTotal_money());
                tvInviteNum.setText(data.getInvite_num());
                tvCashBalance.setText(cashBalance);//可用余额
                tvAlreadyGetCash.setText(data.getAlready_money());
                aliAccount = data.getAlipay_account();
                hideLoadWindow();
            }
        });
    }

    private void loadCustomerService() {
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData data = response.getData();
                // Replaces the fallback. The dialog's confirm button reads this field when tapped,
                // but its title was fixed when the dialog was first built.
                wechatNumber = data.getWx();
            }
        });
    }

    private void showWechatDialog() {
        if (wechatDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View wechatDialogView = inflater.inflate(R.layout.dialog_contact, null, false);

            TextView textTitle = (TextView) wechatDialogView.findViewById(R.id.tv_title_contact);
            TextView textConfirm = (TextView) wechatDialogView.findViewById(R.id.tv_confirm_contact);
            ImageView imageClose = (ImageView) wechatDialogView.findViewById(R.id.iv_close_contact);
            ImageView imageQr = (ImageView) wechatDialogView.findViewById(R.id.iv_qr_contact);

            imageLoader.loadResource(R.drawable.wechat_qr, imageQr);
            // The title uses wechatNumber as it is at first build; reshowing the dialog does not
            // update it.
            textTitle.setText("微信号:" + wechatNumber + " 已复制");

            textConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty number skips both copying and opening the app.
                    if (!wechatNumber.equals("")) {
                        copyWechatAndOpen(wechatNumber);
                    }
                }
            });
            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechatDialog.dismiss();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            builder.setView(wechatDialogView, true);
            builder.setWidthRatio(0.86f);
            builder.setCancelable(false);
            builder.create();
            wechatDialog = builder.show();
        } else {
            wechatDialog.show();
        }
    }

    public void copyWechatAndOpen(String wechatNum) {
        // The number is copied and the toast shown before the app checks run, so it stays on the
        // clipboard even when WeChat cannot be opened.
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", wechatNum);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        UMShareAPI umShareAPI = UMShareAPI.get(mContext);
        // First checks that WeChat is installed, then that the share SDK supports it; its launcher
        // activity is opened only when both checks pass.
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else if (!umShareAPI.isSupport(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK opens the other app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }
    }


    private void showInviteDialog() {
        // Opened from the qualification request's 41000 error; like the contact dialog, it is
        // built once.
        if (inviteDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View inviteDialogView = inflater.inflate(R.layout.dialog_invite, null, false);
            ImageView imageClose = (ImageView) inviteDialogView.findViewById(R.id.iv_close_native);
            TextView textConfirm = (TextView)inviteDialogView.findViewById(R.id.tv_to_invite);

            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteDialog.dismiss();
                }
            });
            textConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://activity.rebates.example/shareRebates/#/");
                    bundle.putString("jump_type", "invite");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Dismissed after the page is started, so the dialog is closed when the user
                    // returns.
                    inviteDialog.dismiss();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            builder.setView(inviteDialogView, true);
            builder.setWidthRatio(0.80f);
            builder.setCancelable(false);
            builder.create();
            inviteDialog = builder.show();
        } else {
            inviteDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5013, the withdrawal screen, triggers a reload. resultCode is not
        // checked, so a cancelled return also reloads.
        switch (requestCode){
            case 5013:
                loadCashBackInfo();
            break;
        }
    }
}
