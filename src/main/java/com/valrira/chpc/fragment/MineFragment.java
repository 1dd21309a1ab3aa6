/*
 * Drives the personal "mine" page: a header with nick, account and avatar, a credits total, and a
 * set of entries that each open another screen. initView fills the header right away from the
 * PersonalBean cached under "USER_DATA" and the stored "account" string. lazyLoad(true) then
 * fetches fresh personal data, caches it again, refreshes the header and sets the host's message
 * dot. loadData separately fetches the customer-service WeChat number and the credits total. All
 * taps go through one listener into onViewClick, and avatar or nick changes made on other screens
 * come back through onActivityResult.
 */
package com.valrira.chpc.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.APPShareActivity;
import com.valrira.chpc.activity.CommentRewardActivity;
import com.valrira.chpc.activity.FindMorePackageActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.MyCreditsActivity;
import com.valrira.chpc.activity.OneFragmentActivity;
import com.valrira.chpc.activity.OrderActivity;
import com.valrira.chpc.activity.QuestionBankSActivity;
import com.valrira.chpc.activity.SettingActivity;
import com.valrira.chpc.activity.ShoppingCartActivity;
import com.valrira.chpc.activity.UserSettingActivity;
import com.valrira.chpc.activity.WalletActivity;
import com.valrira.chpc.activity.WebDisActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.bean.MyCreditsBean;
import com.valrira.chpc.bean.PersonalBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.valrira.chpc.view.IconTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.ToastUtil;

import statusbar.StatusBarUtils;

import base.BaseFragment;

import retrofit2.Call;

import page.DataLoader;

import prefs.PreferenceUtils;

public class MineFragment extends BaseFragment implements DataLoader {

    //设置
    public ImageView ivSetting;
    //头像-设置用户头像
    public ImageView ivAvatar;
    public TextView tvUserNick;
    //用户账号
    public TextView tvAccount;
    //我的钱包
    public LinearLayout llWallet;
    //我的订单
    public LinearLayout llMyOrder;
    //购物车
    public LinearLayout llShoppingCart;
    //积分商城
    public RelativeLayout rlIntegralMart;
    //刷题专区
    public ImageView ivQuestionBank;
    //刷题专区
    public RelativeLayout rlQuestionBank;
    public ImageView ivInvite;
    public RelativeLayout rlInvite;
    //客服
    public RelativeLayout rlCustomService;
    //任务中心
    public ImageView ivTaskCentre;
    //任务中心
    public RelativeLayout rlTaskCentre;
    //客服
    public ImageView ivCustomService;
    //发现更多
    public ImageView ivFindMore;
    public RelativeLayout rlPromotionCashback;
    public RelativeLayout rlCommentReward;
    public IconTextView itvIntegral;

    /**
     * Set only in onActivityResult from a returned bundle; onViewClick reads both to pass the
     * local avatar as "AvatarLocal" when it opens UserSettingActivity or SettingActivity.
     */
    private boolean avatarChanged = false;
    private String avatarPath;

    /**
     * Shown in the customer-service dialog until loadContactData succeeds and overwrites it; the
     * copy button reads this field at tap time, so it copies whatever value is current.
     */
    private String wechatNumber="SERVICE-002";
    /**
     *  客服按钮点击事件Dialog
     * */
    private AlertDialog customServiceDialog;

    /**
     * Called from lazyLoad when isLoad is true; the response is cached before the views are
     * touched, so initView and the settings entry can read the newest copy later.
     */
    private void loadPersonal(){
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean userInfo=response.getData();
                PreferenceUtils.putObject(context,"USER_DATA", userInfo);
                // A literal "null" string counts as no nick, so the fallback is the fixed prefix
                // plus the uid, e.g. uid 1024 gives the prefix followed by "1024".
                if (userInfo.getNick()!=null&&!userInfo.getNick().equals("null")){
                    tvUserNick.setText(userInfo.getNick());
                }else{
                    tvUserNick.setText("超级学员"+userInfo.getUid());
                }
                // Here the account line comes from the server's phone, while initView fills it
                // from the "account" preference.
                tvAccount.setText("账号："+userInfo.getPhone());
                imageLoader.loadImage(userInfo.getAvatar(),ivAvatar);
                // Assumes the host is MainActivity. A non-zero unread count shows the message dot,
                // zero hides it.
                if (userInfo.getUnread()!=0){
                    ((MainActivity)context).showMessageDot();
                }else {
                    ((MainActivity)context).hideMessageDot();
                }
            }

            // Failures are dropped, so the header keeps what initView showed from the cache.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    /**
     * Shows the total followed by the R.string.integral suffix, e.g. a total of 250 becomes "250"
     * plus that suffix.
     */
    private void loadCredits(){
        apiService.getMyCreditsData().enqueue(new HttpCallback<BaseResponse<MyCreditsBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCreditsBean>> call, BaseResponse<MyCreditsBean> response) {
                MyCreditsBean myCreditsBean=response.getData();
                itvIntegral.setText(myCreditsBean.getTotal()+getResources().getString(R.string.integral));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    private void loadContactData(){
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context,"获取客服信息失败,请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData customContractData=response.getData();
                // The dialog's label text is set once when the dialog is built, so a number that
                // arrives after that changes what the copy button copies but not the label.
                wechatNumber=customContractData.getWx();
            }
        });
    }
    /**
     * 复制微信号
     * @param wechatNumber 微信号
     * */
    public void copyWechatNumber(String wechatNumber){
        // The number is put on the clipboard before any install check, so it is copied even when
        // WeChat is missing or too old.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label", wechatNumber);
        cm.setPrimaryClip(clipData);
        Toast.makeText(context,"微信号已复制！",Toast.LENGTH_SHORT).show();
        //检查是否有微信应用，没有微信应用就不打开微信应用
        boolean isWXappInstalled = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        if (!isWXappInstalled) {
            ToastUtil.show(context,"请先安装微信应用",Toast.LENGTH_SHORT);
        } else {
            // Past the install check, WeChat is launched only if the installed version is also
            // reported as supported.
            boolean isSupportWX = UMShareAPI.get(context).isSupport(getActivity(), SHARE_MEDIA.WEIXIN);
            if (isSupportWX){
                Intent intent = new Intent();
                // Starts WeChat's launcher activity by explicit component as a MAIN/LAUNCHER
                // intent in a new task, much like opening it from the home screen.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);  }else {
                ToastUtil.show(context,"请先更新微信应用",Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Hiding and showing the fragment does not recreate this view, so onHiddenChanged applies
        // the same white status bar color again.
        StatusBarUtils.setColor(getActivity(),Color.WHITE);
        return inflater.inflate(R.layout.fragment_mine,container,false);
    }

    @Override
    public void initView(View view) {
        // The cached object fills nick and avatar before any network call; when nothing is cached
        // they keep the layout's defaults until loadPersonal succeeds.
        PersonalBean userInfo =(PersonalBean) PreferenceUtils.getObject(context,"USER_DATA");
        if (userInfo!=null){
            if (userInfo.getNick()!=null&&!userInfo.getNick().equals("null")){
                tvUserNick.setText(userInfo.getNick());
            }else{
                tvUserNick.setText("超级学员"+userInfo.getUid());
            }
            imageLoader.loadImage(userInfo.getAvatar(),ivAvatar);
        }

        String account=PreferenceUtils.getString(context,"account");
        tvAccount.setText("账号："+account);
    }

    @Override
    public void setListener() {
        // Fourteen views share this one listener, and onViewClick tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        // ivQuestionBank, ivInvite, ivTaskCentre and ivCustomService are bound but get no listener
        // here.
        itvIntegral.setOnClickListener(listener);
        rlCommentReward.setOnClickListener(listener);
        rlPromotionCashback.setOnClickListener(listener);
        ivFindMore.setOnClickListener(listener);
        rlIntegralMart.setOnClickListener(listener);
        rlTaskCentre.setOnClickListener(listener);
        llWallet.setOnClickListener(listener);
        llMyOrder.setOnClickListener(listener);
        rlQuestionBank.setOnClickListener(listener);
        llShoppingCart.setOnClickListener(listener);
        rlCustomService.setOnClickListener(listener);
        rlInvite.setOnClickListener(listener);
        ivSetting.setOnClickListener(listener);
        ivAvatar.setOnClickListener(listener);
    }
    /**
     * The two requests run independently, and their callbacks may arrive in either order.
     */
    @Override
    public void loadData() {
        loadContactData();
        loadCredits();
    }

    @Override
    public void lazyLoad(boolean isLoad) {
        // Personal data is requested only when isLoad is true.
        if (isLoad){
            loadPersonal();
        }
    }

    /**
     * intent and bundle are reused across the cases, and an id with no case does nothing.
     */
    private void onViewClick(View v) {
        Intent intent=null;
        Bundle bundle;
        switch (v.getId()){
            case R.id.iv_avatar:
                MobclickAgent.onEvent(context,"personal_avatar");
                intent=new Intent(context, UserSettingActivity.class);
                if (avatarChanged){
                    intent.putExtra("AvatarLocal",avatarPath);
                }
                // The request codes 5011 and 4100 go out with the launch, but results are handled
                // by resultCode in onActivityResult.
                startActivityForResult(intent, 5011);
                break;
            case R.id.iv_setting:
                MobclickAgent.onEvent(context,"personal_seeting");
                intent=new Intent(context, SettingActivity.class);
                if (avatarChanged){
                    intent.putExtra("AvatarLocal",avatarPath);
                }
                // Passes the cached PersonalBean as "UserData"; initView's null check shows it may
                // not exist yet.
                intent.putExtra("UserData",(PersonalBean) PreferenceUtils.getObject(context,"USER_DATA"));
                startActivityForResult(intent, 4100);
                break;
            case R.id.rl_invite:
                MobclickAgent.onEvent(context,"index_app_share");
                startActivity(new Intent(context, APPShareActivity.class));
                break;
            case R.id.rl_custom_service:
                MobclickAgent.onEvent(context,"asistente");
                // The dialog is built on the first tap and kept in customServiceDialog, so later
                // taps just show it again.
                if (customServiceDialog==null){
                    LayoutInflater inflater= LayoutInflater.from(context);
                    View dialogView=inflater.inflate(R.layout.ad_user_settng,null,false);
                    TextView tvWechat=dialogView.findViewById(R.id.tv_wechat_number);
                    TextView tvCopy=dialogView.findViewById(R.id.tv_copy);
                    ImageView ivClose=dialogView.findViewById(R.id.iv_close);
                    // This iv_avatar is found inside dialogView, so it is the dialog's image and
                    // not the fragment's ivAvatar.
                    ImageView ivQRCode=dialogView.findViewById(R.id.iv_avatar);
                    imageLoader.loadResource(R.drawable.icon_contact_wx,ivQRCode);
                    tvWechat.setText("微信号:"+wechatNumber+" 已复制");
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty number skips both the copy and the WeChat launch.
                            if (!wechatNumber.equals("")){
                                copyWechatNumber(wechatNumber);
                            }
                        }
                    });
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The builder below is set non-cancelable, so this button is how the
                            // user closes the dialog.
                            customServiceDialog.dismiss();
                        }
                    });
                    MyDailogBuilder builder=new MyDailogBuilder(context);
                    builder.setView(dialogView,true);
                    builder.setWidthRatio(0.86f);
                    builder.setCancelable(false);
                    builder.create();
                    customServiceDialog=builder.show();
                }else {
                    customServiceDialog.show();
                }
                break;
            case R.id.rl_question_bank:
                MobclickAgent.onEvent(context,"personal_testbank");

                intent=new Intent(context, QuestionBankSActivity.class);
                // Opens the question bank with the int extra "subject" set to 2.
                intent.putExtra("subject",2);
                startActivity(intent);
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(context, WalletActivity.class));
                break;
            case R.id.ll_my_order:
                MobclickAgent.onEvent(context,"personal_waitpay");

                intent=new Intent(context, OrderActivity.class);
                bundle=new Bundle();
                // "type" is passed as the string "0", not as an int.
                bundle.putString("type","0");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_shopping_cart:
                MobclickAgent.onEvent(context,"personal_shoppingcart");
                startActivity(new Intent(context, ShoppingCartActivity.class));
                break;
            case R.id.rl_task_centre:
                // The task centre and the integral mart both open OneFragmentActivity, naming the
                // fragment to show in "type", and both log the event "personal_task".
                MobclickAgent.onEvent(getActivity(),"personal_task");
                intent=new Intent(getActivity(), OneFragmentActivity.class);
                bundle=new Bundle();
                bundle.putString("type","NewTaskFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_integral_mart://积分商城
                MobclickAgent.onEvent(getActivity(),"personal_task");
                intent=new Intent(getActivity(), OneFragmentActivity.class);
                bundle=new Bundle();
                bundle.putString("type","CreditsStoreFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.rl_comment_reward:
                startActivity(new Intent(context, CommentRewardActivity.class));
                break;

            case R.id.rl_promotion_cashback:
                // Opens the web screen with a page address in "jump_url" and the tag
                // "shareRebates" in "jump_type".
                intent=new Intent(context,WebDisActivity.class);
                bundle=new Bundle();
                bundle.putString("jump_url","http://activity.example/shareRebates/#/");
                bundle.putString("jump_type","shareRebates");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_find_more:
                MobclickAgent.onEvent(context,"find_app");
                startActivity(new Intent(context, FindMorePackageActivity.class));
                break;
            case R.id.itv_integral:
                startActivity(new Intent(context, MyCreditsActivity.class));
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            StatusBarUtils.setColor(getActivity(),Color.WHITE);
        }
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same page name, so the analytics timing
        // covers each stretch the page is in front.
        MobclickAgent.onPageStart("我的"); //统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode alone; request codes 5011 and 4100 are not checked. 5020 updates
        // the avatar, 5021 the nick, and 5022 both; 1 (every message read) hides the tab's dot.
        if (resultCode == 1) {
            ((MainActivity)context).hideMessageDot();
        }
        // Only the 5020, 5021 and 5022 branches need the extras, and each checks for a non-null
        // bundle before reading it.
        if (data!=null){
            Bundle bundle=data.getExtras();
            if (bundle!=null&&resultCode == 5020) {
                avatarPath =bundle.getString("avatar");
                imageLoader.loadImage(avatarPath,ivAvatar);
                // Bundle.getBoolean gives false when "changedAvatar" is absent, which stops the
                // next launches from passing "AvatarLocal".
                avatarChanged =bundle.getBoolean("changedAvatar");
            }
            if (bundle!=null&&resultCode == 5021) {//设置-修改昵称成功
                tvUserNick.setText(bundle.getString("nick"));
            }
            if (bundle!=null&&resultCode == 5022) {//设置-修改头像成功
                avatarPath =bundle.getString("avatar");
                imageLoader.loadImage(avatarPath,ivAvatar);
                tvUserNick.setText(bundle.getString("nick"));
                avatarChanged =bundle.getBoolean("changedAvatar");
            }
        }
    }

}
