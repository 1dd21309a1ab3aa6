/*
 * Runs the account security screen. It shows whether the phone number passed in by the caller is
 * valid, displays a masked form of it, and offers to bind or change the number, change the
 * password, or ask to cancel the account. The bind state worked out in initData is sent to
 * PhoneSettingActivity as the "type" extra. Cancellation is not carried out here: the
 * cancel-account dialog only leads on to a contact dialog that offers a messaging ID and a chat
 * link. Both dialogs are built on first use, stored in fields and reshown on later calls.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.R;
import com.umeng.analytics.MobclickAgent;

import config.ApiConfig;

import app.ui.AppInstallChecker;
import app.ui.AccountInputChecker;

import prefs.PreferenceUtils;

public class AccountSafeActivity extends BaseActivity {

    public TextView tvBind;
    public TextView tvPhonenum;
    public Button btnBind;
    public RelativeLayout layoutPhone;
    public IconTextView iconChangepaswSet;
    public RelativeLayout layoutChangepasw;
    public RelativeLayout rlCancellation;

    public String phoneNum;
    /**
     * Set to 1 when the passed phone number is valid and 0 otherwise; PhoneSettingActivity
     * receives it as the string "1" or "0".
     */
    public int bindState;
    public AlertDialog contactDialog;
    public AlertDialog cancellationDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getExtras() must be non-null here, so the caller has to start this activity with a
        // "phoneNum" extra.
        phoneNum = intent.getExtras().getString("phoneNum");
        if (AccountInputChecker.getInstance().isValidPhone(phoneNum)) {
            tvBind.setText("已绑定");
            // Keeps the first three and last four digits of an eleven-digit run, so "13812345678"
            // becomes "138****5678"; a string with no eleven-digit run is left unchanged.
            String stars = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhonenum.setText(stars);
            btnBind.setText("更换号码");
            bindState = 1;
        } else {
            tvBind.setText("未绑定");
            btnBind.setText("绑定手机");
            bindState = 0;
        }
    }

    @Override
    public void setListener() {
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
                Bundle bundle = new Bundle();
                // Sent as a string, not an int, so the receiver has to read it with getString.
                bundle.putString("type", bindState + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        layoutChangepasw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSafeActivity.this, PassWordSetting.class);
                startActivity(intent);
            }
        });

        rlCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCancellationDialog();
            }
        });
    }

    //注销账户弹窗
    public final void openCancellationDialog() {
        // Built with its two buttons on the first call only; every later call reshows the same
        // dialog.
        if (cancellationDialog == null) {

            View cancellationview = LayoutInflater.from(this).
                    inflate(R.layout.dialog_cancellation, null, false);

            TextView btnCancel = cancellationview.findViewById(R.id.tv_quxiao);
            TextView btnContact = cancellationview.findViewById(R.id.tv_contact_cancellation);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancellationDialog.dismiss();
                }
            });

            btnContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the contact dialog first and then dismisses this one, so the user is
                    // moved straight from one dialog to the other.
                    openContactDialog();
                    cancellationDialog.dismiss();
                }
            });

            MyDailogBuilder cancellationBuilder = new MyDailogBuilder(this);
            cancellationBuilder.setView(cancellationview, true);
            cancellationBuilder.setWidthRatio(0.86f);
            // Marked not cancelable through the builder; in this code the cancel and contact
            // buttons are what dismiss it.
            cancellationBuilder.setCancelable(false);
            cancellationBuilder.create();
            cancellationDialog = cancellationBuilder.show();
        } else {
            cancellationDialog.show();
        }
    }

    //联系客服弹窗
    public final void openContactDialog() {
        if (contactDialog == null) {

            View contactview = LayoutInflater.from(this).
                    inflate(R.layout.dialog_contact, null, false);

            ImageView closeIcon = contactview.findViewById(R.id.img_detele);

            TextView wechatNumber = contactview.findViewById(R.id.tv_wechat_number);
            String wxAccount;

            // When the stored "wx_id" equals "0", the ApiConfig default is used; any other stored
            // value is shown as it is. The equals call requires getString to return non-null.
            if (!PreferenceUtils.getString(this, "wx_id").equals("0")) {
                wxAccount = PreferenceUtils.getString(this, "wx_id");
            } else {
                wxAccount = ApiConfig.DEFAULT_WX_ID;
            }

            wechatNumber.setText("微信号：" + wxAccount);

            TextView wechatTalk = contactview.findViewById(R.id.tv_wx_talk);
            wechatTalk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextView qqTalk = contactview.findViewById(R.id.tv_qq_talk);
            qqTalk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactDialog.dismiss();
                }
            });
            // wxAccount is assigned in two branches and so is not effectively final; this copy
            // lets the listener below capture it.
            final String finalWxAccount = wxAccount;
            wechatTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics event is logged first, so it is counted even when opening the
                    // app fails.
                    MobclickAgent.onEvent(AccountSafeActivity.this, "Wchat_talk");
                    //define a clipboard, then copy into it.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", finalWxAccount);
                    clipboard.setPrimaryClip(clip);
                    // The ID is copied and the toast shown before the app is opened, so the ID is
                    // ready to paste there.
                    Toast.makeText(AccountSafeActivity.this.mContext, "复制成功", Toast.LENGTH_SHORT).show();

                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Opens the app's launcher activity through an explicit component. If that
                        // app is absent, startActivity throws ActivityNotFoundException and only
                        // the toast in the catch follows.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(AccountSafeActivity.this.mContext, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();

                    }
                    // Runs after both the success path and the catch, so the dialog closes either
                    // way.
                    contactDialog.dismiss();
                }
            });

            qqTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(AccountSafeActivity.this, "QQ_talk");
                    // Either of two package names counts as installed; the chat link is then
                    // opened through ACTION_VIEW.
                    if (AppInstallChecker.isInstalled(AccountSafeActivity.this, "com.tencent.mobileqq") ||
                            AppInstallChecker.isInstalled(AccountSafeActivity.this, "com.tencent.tim")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW
                                , Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(AccountSafeActivity.this.mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }
                    contactDialog.dismiss();
                }
            });

            MyDailogBuilder contactBuilder = new MyDailogBuilder(this);
            contactBuilder.setView(contactview, true);
            contactBuilder.setWidthRatio(0.86f);
            // Also not cancelable; the close icon and the two talk links each dismiss it.
            contactBuilder.setCancelable(false);
            contactBuilder.create();
            contactDialog = contactBuilder.show();
        } else {
            contactDialog.show();
        }
    }
}
