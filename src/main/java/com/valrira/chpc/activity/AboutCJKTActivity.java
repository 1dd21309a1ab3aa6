/*
 * Runs the about screen. It shows the app name with its version and highlights the site string in
 * the website line. It also wires rows that open the privacy policy, the user agreement, a bottom
 * call dialog, an email composer and a group-join link. initData and setListener read view fields
 * that AboutCJKTActivity_ViewBinding assigns, so binding has to happen before either runs. The
 * call dialog is built once and kept in contactDialog for reuse. When no app takes the email or
 * the group link, the contact value is copied to the clipboard and a toast says so.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b7.ActionTask;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.valrira.chpc.view.PersonalItemView;

import p2.PermissionHelper;

import app.ui.NetworkUtils;
import app.ui.AppInstallChecker;
import app.ui.AppUtils;
import app.ui.MessageLinkParser;

public class AboutCJKTActivity extends BaseActivity {

    public ImageView imageLogo;
    public TextView tvVersion;
    public PersonalItemView pivAgreement;
    public PersonalItemView pivPhone;
    public PersonalItemView pivEmail;
    public PersonalItemView pivQQqun;
    public TextView tvWebsite;
    public PersonalItemView pivUseraggrement;
    /**
     * Stays null until the first phone-row click builds the dialog; later clicks reshow that same
     * dialog instead of building a new one.
     */
    public AlertDialog contactDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_cjkt;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The version is appended to the app name with no separator, so a name "Foo" and a version
        // "2.1" read "Foo2.1".
        tvVersion.setText(getString(R.string.app_name)+ AppUtils.getVersion(mContext));

        // Reads back the text the layout put in tvWebsite and replaces it with what
        // MessageLinkParser.highlight returns for the site string, the bannerBlue color and a
        // scale of 1.0f.
        tvWebsite.setText(
                MessageLinkParser.highlight(tvWebsite.getText().toString(),
                "www.company.example", getResources().getColor(R.color.bannerBlue), 1.0f));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results go on to PermissionHelper; the permission
        // names are not passed.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void setListener() {
        pivUseraggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getNetworkType returns -1, the policy is loaded from the bundled asset HTML
                // and a title extra is added. Otherwise the online page opens in WebDisActivity,
                // which gets only the URL. Both targets read the address under the same "jump_url"
                // key.
                if (NetworkUtils.getNetworkType(mContext) == -1) {
                    Intent intent = new Intent(mContext, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url","file:///android_asset/chpc-private-policy.html");
                    intent.putExtra("title","隐私保护政策");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url",
                            "https://www.company.example/policy/children's-hard-pen-calligraphy.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        pivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        pivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated on every click, but only the first click wires and shows
                // it; once contactDialog exists, the earlier dialog is reshown and this view goes
                // unused.
                View contactview = LayoutInflater.from(mContext).
                        inflate(R.layout.dialog_contact_fsdt, null, false);

                if (contactDialog == null) {
                    TextView btnCallPhone = contactview.findViewById(R.id.btn_call_phone);
                    TextView btnCancel = contactview.findViewById(R.id.tv_quxiao);

                    btnCallPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionHelper.callPhoneWithCheck(AboutCJKTActivity.this);
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // contactDialog is read when the button is clicked, after the builder
                            // below has assigned it.
                            contactDialog.dismiss();
                        }
                    });

                    MyDailogBuilder contactBuilder = new MyDailogBuilder(mContext);
                    contactBuilder.setView(contactview, true);
                    contactBuilder.setWidthRatio(1.0f);
                    contactBuilder.setGravity(Gravity.BOTTOM);
                    contactBuilder.create();
                    // The dialog returned by show() is the one kept, so every later click reshows
                    // it with the listeners attached on this first pass.
                    contactDialog = contactBuilder.show();

                } else {
                    contactDialog.show();
                }
            }
        });
        pivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               sendEmail();
            }
        });
        pivQQqun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQqGroup();
            }
        });
    }

    /**
     * 继续执行挂起的请求
     */
    public void runAction(ActionTask permissionTask) {
        // The task is executed as given, with no checks; a null task throws NullPointerException.
        permissionTask.execute();
    }

    /**
     * 拨打电话
     */
    public void callPhone() {
        // 获取号码，然后拨打电话
        String phoneNum = mContext.getResources().getString(R.string.contact_num);
        // ACTION_CALL places the call directly rather than opening the dialer, and Android only
        // allows it once the CALL_PHONE permission has been granted.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(it);
    }

    /**
     * QQ加群
     */
    public void joinQqGroup() {
        // Either of the two package names counts as installed. With neither, the group number is
        // copied to the clipboard instead of opening the link.
        if (AppInstallChecker.isInstalled(mContext, "com.tencent.mobileqq") ||
                AppInstallChecker.isInstalled(mContext, "com.tencent.tim")) {
            Intent intent = new Intent();
            // 链接末尾拼接加群用的 key
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + mContext.getResources().getString(R.string.qq_group_key)));
            // NEW_TASK lets the target app start in its own task rather than on this activity's
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            //未安装QQ，复制群号到剪贴板

            String qqNum = mContext.getResources().getString(R.string.qq_group_num);
            //define a clipboard, then copy into it.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", qqNum);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext,"QQ应用未安装，QQ群号已复制到剪贴板",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * 显示消息 没有权限拨打电话
     */
    public void showCallDeniedToast() {
        Toast.makeText(mContext, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
    }

    /**
     * send a email
     */
    public void sendEmail() {
        String email = getResources().getString(R.string.contact_email);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // EXTRA_EMAIL expects an array of addresses, so the single contact address is wrapped in a
        // one-element array.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "你的问题的主题");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "输入你的问题详细描述");
        // ACTION_SEND with text/plain can be taken by any sharing app, not only mail apps. If
        // nothing handles it, startActivity throws ActivityNotFoundException and the address is
        // copied to the clipboard instead.
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            //在没有邮箱应用的情况下 复制邮箱
            //define a clipboard, then copy into it.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", email);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext,"邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show();

        }

    }
}
