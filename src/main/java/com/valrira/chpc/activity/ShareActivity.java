/*
 * Builds the share-target dialog and turns the chosen index into one ShareHelper call, so
 * subclasses only call showShareDialog. Before each share, the share id is also stored under
 * APP_SHARE_KEY, besides being passed to the helper.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valrira.chpc.baseclass.BaseActivity;

import app.ui.ShareHelper;
import prefs.PreferenceUtils;

/**
 * A screen that shares the app's invite link: the dialog offers WeChat, Moments, QQ, Qzone and
 * Weibo, and the share is logged under its share id.
 */
public abstract class ShareActivity extends BaseActivity {
    public static final String SHARE_LINK = "http://activity.rebates.example/shareRebates/#/";
    public static final int SHARE_ID = 1;

    public void showShareDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "朋友圈", "QQ好友", "QQ空间", "微博"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(which);
                    }
                })
                .show();
    }

    /**
     * The dialog index picks the helper: 0 and 1 go to the WeChat call, 2 and 3 to the QQ call,
     * and anything from 4 up to Weibo. Within each pair the first item passes 1 and the second
     * passes 0; for example, index 2 gives shareQqWeb(..., 1, SHARE_ID).
     */
    public final void share(int which) {
        PreferenceUtils.putInt(this, "APP_SHARE_KEY", SHARE_ID);
        String title = "少儿硬笔书法";
        String des = "和我一起练字，邀请好友还有返现";
        if (which < 2) {
            ShareHelper.shareWeixinWeb(this, title, des, SHARE_LINK, "", which == 0 ? 1 : 0, SHARE_ID);
        } else if (which < 4) {
            ShareHelper.shareQqWeb(this, title, des, SHARE_LINK, "", which == 2 ? 1 : 0, SHARE_ID);
        } else {
            ShareHelper.shareWeiboWeb(this, title, des, SHARE_LINK, "", SHARE_ID);
        }
    }
}
