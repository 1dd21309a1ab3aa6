/*
 * Lets the user withdraw a cash balance to an account. initView reads the account, balance and
 * phone from the launching intent, and the watchers on the amount and captcha fields gate the
 * confirm button. submitCashBack posts the request and swaps the form for a success or failure
 * panel. Sending a captcha makes its button unclickable and, on success, starts CountdownHandler,
 * which ticks the shared countdown field once a second and makes the button clickable again when
 * it reaches zero. Picking or changing the account goes through AddAccountActivity and comes back
 * in onActivityResult, while a support dialog shows a contact number fetched by loadCustomService
 * and can copy it and launch WeChat.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import app.ui.ToastUtil;

public class RequestCashBackActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_custom_service) ImageView ivCustomService;
    @BindView(R.id.iv_add_cash_account) ImageView ivAddCashAccount;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_change_account) TextView tvChangeAccount;
    @BindView(R.id.ll_have_account) LinearLayout llHaveAccount;
    @BindView(R.id.et_cash) EditText etCash;
    @BindView(R.id.tv_get_all_cash) TextView tvGetAllCash;
    @BindView(R.id.et_captcha) EditText etCaptcha;
    @BindView(R.id.tv_send_captcha) TextView tvSendCaptcha;
    @BindView(R.id.tv_sure_get_cash) TextView tvSureGetCash;
    @BindView(R.id.iv_clean_cash_input) ImageView ivCleanCashInput;
    @BindView(R.id.tv_invite_again) TextView tvInviteAgain;
    @BindView(R.id.tv_try_again) TextView tvTryAgain;

    @BindView(R.id.tv_can_get_cash) TextView tvCanGetCash;
    @BindView(R.id.ll_get_cash_container) LinearLayout llGetCashContainer;
    @BindView(R.id.ll_get_cash_succeed) LinearLayout llGetCashSucceed;
    @BindView(R.id.ll_get_cash_failed) LinearLayout llGetCashFailed;
    /**
     * Contact number shown in the support dialog and copied by openWechat; loadCustomService
     * overwrites this initial value once the contact request succeeds.
     */
    private String wechatNumber="SUPPORT-002";
    private AlertDialog cashDialog;
    /**
     * Withdrawal account, set from the launch extras and replaced by each result from
     * AddAccountActivity; it must be non-empty before the confirm button enables.
     */
    private String aliAccount;
    /**
     * Balance text from the launch extras, shown as is and copied verbatim into the amount field
     * by the withdraw-all control.
     */
    private String cashBalance;
    private String phone;
    /**
     * Seconds left before a captcha can be resent. It starts at 61 because CountdownHandler
     * decrements before displaying, so the first tick shows 60; the handler puts it back to 61
     * when it reaches zero.
     */
    private int countdown=61;
    WeakReference<RequestCashBackActivity> activityRef;
    /**
     * Created in initView; the captcha success callback posts to it and onDestroy clears it, so
     * both depend on initView having run.
     */
    private CountdownHandler countdownHandler;


    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cash_back;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this,ContextCompat.getColor(mContext,R.color.white_main));

        activityRef= new WeakReference<>(this);
        countdownHandler=new CountdownHandler(activityRef);

        // Any missing key leaves its field null, and tvCanGetCash is only filled when the intent
        // carries extras.
        Intent intent=getIntent();
        if (intent!=null){
            Bundle extras = intent.getExtras();
            if (extras!=null){
                aliAccount=extras.getString("aliAccount");
                cashBalance=extras.getString("cashBalance");
                phone=extras.getString("phonenum");
                tvCanGetCash.setText(cashBalance);
            }
        }

        // With an account already known, the add-account icon is swapped for the account row;
        // otherwise the layout's initial visibility stands.
        if (!TextUtils.isEmpty(aliAccount)){
            ivAddCashAccount.setVisibility(View.GONE);
            tvAccount.setText(aliAccount);
            llHaveAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Fetching the contact here means a reply that arrives before the support dialog is first
        // opened replaces the number that dialog shows.
        loadCustomService();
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

                showWechatDialog();

            }
        });
        ivAddCashAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding and changing both open AddAccountActivity with request code 5013, and the
                // chosen account returns through onActivityResult.
                startActivityForResult(new Intent(mContext,AddAccountActivity.class),5013);
            }
        });

        tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext,AddAccountActivity.class),5013);
            }
        });

        ivCleanCashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCash.setText("");
            }
        });
        tvGetAllCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires the amount watcher, so the confirm button can enable here
                // without any typing.
                etCash.setText(cashBalance);
            }
        });

        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is made unclickable before the request so a second tap cannot send
                // another code; only the error path or the end of the countdown makes it clickable
                // again.
                tvSendCaptcha.setText("发送中…");
                tvSendCaptcha.setClickable(false);
                Call<BaseResponse> call=apiService.sendMessageCaptcha(phone);
                call.enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int status, String msg) {
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Message code 1 is the one CountdownHandler acts on; the first tick comes
                        // one second later, and the button stays unclickable through the whole
                        // countdown.
                        countdownHandler.sendEmptyMessageDelayed(1,1000);
                        Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // These watchers enable the button once all three are given and disable it when
                // their field is cleared. The same three-field check also runs after an account is
                // picked in onActivityResult.
                if (!tvSureGetCash.isEnabled()){
                    if (!TextUtils.isEmpty(editable)&&!TextUtils.isEmpty(etCaptcha.getText().toString())&&!TextUtils.isEmpty(aliAccount)){
                        tvSureGetCash.setEnabled(true);
                    }
                }else if (TextUtils.isEmpty(editable)){
                    tvSureGetCash.setEnabled(false);
                }
            }
        });

        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!tvSureGetCash.isEnabled()){
                    if (!TextUtils.isEmpty(editable)&&!TextUtils.isEmpty(etCash.getText().toString())&&!TextUtils.isEmpty(aliAccount)){
                        tvSureGetCash.setEnabled(true);
                    }
                }else if (TextUtils.isEmpty(editable)){
                    tvSureGetCash.setEnabled(false);
                }
            }
        });

        tvSureGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // submitCashBack reads the amount, captcha and account at the moment it is called.
                submitCashBack();

            }
        });

        tvInviteAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the share page in WebDisActivity with request code 5014; onActivityResult
                // closes this screen when that page returns, whatever its result.
                Intent intent=new Intent(mContext,WebDisActivity.class);
                Bundle args = new Bundle();
                args.putString("jump_url", "http://activity.sharing.example/shareRebates/#/");
                args.putString("jump_type", "shareRebates");
                intent.putExtras(args);
                startActivityForResult(intent,5014);
            }
        });

        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends the same amount, captcha and account. Success hides the failure
                // panel, while another failure leaves it showing.
                submitCashBack();
            }
        });

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5013 is the AddAccountActivity result; a null data intent leaves the current account
        // untouched.
        if (requestCode==5013){
            if (data!=null){
                // The returned account replaces the current one before the row and the button
                // state are refreshed.
                aliAccount=data.getExtras().getString("aliAccount");
                if (!TextUtils.isEmpty(aliAccount)){
                    ivAddCashAccount.setVisibility(View.GONE);
                    tvAccount.setText(aliAccount);
                    llHaveAccount.setVisibility(View.VISIBLE);
                }

                if (!tvSureGetCash.isEnabled()){
                    if (!TextUtils.isEmpty(etCash.getText().toString())&&!TextUtils.isEmpty(etCaptcha.getText().toString())&&!TextUtils.isEmpty(aliAccount)){
                        tvSureGetCash.setEnabled(true);
                    }
                }
            }
        }else if (requestCode==5014){
            // Any return from the share page ends this screen.
            finish();
        }

    }

    /**
     * Posts the withdrawal with the phone from the extras, the typed captcha, a fixed "1"
     * argument, the account and the typed amount, which is sent as text without parsing. The
     * loading window opened here is closed in both callbacks.
     */
    private void submitCashBack() {

        showLoadWindow("确认中...");
        Call<BaseResponse> call=apiService.getCashBack(phone,etCaptcha.getText().toString(),"1",aliAccount,etCash.getText().toString());
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int status, String msg) {
                // Failure hides the form and shows the failure panel, whose retry control calls
                // this method again.
                tvTitle.setText("提现失败");
                llGetCashFailed.setVisibility(View.VISIBLE);
                llGetCashContainer.setVisibility(View.GONE);
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                tvTitle.setText("提现成功");
                llGetCashSucceed.setVisibility(View.VISIBLE);
                // The failure panel is hidden too, because success may follow a retry made from
                // it.
                llGetCashFailed.setVisibility(View.GONE);
                llGetCashContainer.setVisibility(View.GONE);
                hideLoadWindow();
            }
        });
    }

    /**
     * A failed fetch only shows a toast and keeps the previous number.
     */
    private void loadCustomService() {
        Call<BaseResponse<CustomContractData>> call=apiService.getContactData();
        call.enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int status, String msg) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData customContractData = response.getData();
                // The open-WeChat listener reads this field at tap time, but the dialog's label
                // keeps whatever number was current when the dialog was first built.
                wechatNumber=customContractData.getWx();
            }
        });
    }

    /**
     * The dialog is built once and cached in cashDialog, and later calls just reshow it, so its
     * views and listeners are created only on the first call.
     */
    private void showWechatDialog() {

        if (cashDialog==null){
            View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_service,null,false);
            TextView tvWechat=view.findViewById(R.id.ivWchat);
            TextView tvOpenWechat=view.findViewById(R.id.tv_open_wechat);
            ImageView ivClose=view.findViewById(R.id.iv_close_wechat);
            ImageView ivWechat=view.findViewById(R.id.iv_wechat);
            imageLoader.loadResource(R.mipmap.wechat2,ivWechat);
            tvWechat.setText("微信号:"+wechatNumber+" 已复制");

            tvOpenWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read at click time, so the latest loadCustomService result is
                    // the one copied.
                    if (!wechatNumber.equals("")){
                        openWechat(wechatNumber);
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cashDialog.dismiss();
                }
            });

            MyDailogBuilder dialogBuilder=new MyDailogBuilder(mContext);
            dialogBuilder.setView(view,true);
            dialogBuilder.setWidthRatio(0.86f);
            // Not cancelable, so only the close icon dismisses it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.create();
            cashDialog =dialogBuilder.show();
        }else {
            cashDialog.show();
        }
    }

    /**
     * Copies the number to the clipboard first, so it is available even when WeChat is missing or
     * too old. Only then does it check installation and API support before launching.
     */
    public void openWechat(String num) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipdata= ClipData.newPlainText("Label", num);
        clipboard.setPrimaryClip(clipdata);
        Toast.makeText(mContext, "微信号已复制！",Toast.LENGTH_SHORT).show();

        UMShareAPI shareAPI = UMShareAPI.get(mContext);
        boolean install = shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!install){   //检查微信是否已安装
            ToastUtil.show(mContext,"请先安装微信应用",Toast.LENGTH_SHORT);
        }else {
            //检查微信版本是否支持api
            boolean support = shareAPI.isSupport(this, SHARE_MEDIA.WEIXIN);
            if (!support){
                ToastUtil.show(mContext,"请先更新微信应用",Toast.LENGTH_SHORT);
            }else {
                // Builds an explicit launcher intent for WeChat's main screen;
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onDestroy() {
        // The captcha countdown stops with the screen, so no tick holds or touches it afterwards.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Counts the captcha resend delay down once per second
    private static class CountdownHandler extends Handler{
        /**
         * Resolved once from the reference in the constructor and kept for the handler's lifetime.
         */
        private final RequestCashBackActivity activity;
        public CountdownHandler(WeakReference<RequestCashBackActivity> activityRef) {
            activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 advances the countdown. Trace: the first tick turns 61 into 60
            // and shows 60s. The 61st tick reaches 0, replaces the label with the send text, makes
            // the button clickable and restores 61 for the next send.
            if (activity != null && msg.what == 1) {
                activity.countdown--;
                activity.tvSendCaptcha.setText(activity.countdown+"s后重发");
                if (activity.countdown > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    activity.tvSendCaptcha.setText("发送验证码");
                    activity.tvSendCaptcha.setClickable(true);
                    activity.countdown = 61;
                }
            }
        }
    }
}
