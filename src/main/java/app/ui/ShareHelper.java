/*
 * Shares web links or images to the WEIXIN, QQ and SINA platforms through the Umeng share SDK and
 * reports each outcome on the EventBus. Each share method first stores its activity in appContext.
 * It then returns early with a false event and a toast if the target app is not installed or not
 * supported. Otherwise it builds the media and starts a ShareAction that reports through the
 * single shareListener. On success, that listener also reads a stored share id and, when it is
 * nonzero, sends a share log for the platform to the server.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import eventbus.EventBus;
import app.event.ShareResultEvent;

import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RetrofitClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import retrofit2.Call;

/**
 * Every share attempt ends in exactly one ShareResultEvent on the EventBus. It is true on success
 * and false for a missing or outdated app, an error or a cancel.
 */
public class ShareHelper {

    /**
     * Overwritten by every share method before anything else. The listener's toasts and preference
     * read therefore use the activity of the most recent share.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * One listener serves all shares and keeps no per-share state. It learns which platform
     * finished only from the callback argument.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The success event is posted first, before the toast and the optional log request, so
            // subscribers get it whether or not a share id is stored.
            EventBus.getDefault().post(new ShareResultEvent(true));
            Toast.makeText(ShareHelper.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
            // Reads the share id stored under APP_SHARE_KEY, with 0 as the default. A zero id
            // skips the server log completely.
            int shareId = (int) SpUtils.getParam(ShareHelper.getAppContext(), "APP_SHARE_KEY", 0);
            if (shareId != 0) {
                // Maps the platform to the name sent to the server: SINA becomes weibo, QQ and
                // QZONE become qq, and WEIXIN and WEIXIN_CIRCLE become weixin. Any other platform
                // sends an empty string.
                String platformStr = "";
                if (platform.equals(SHARE_MEDIA.SINA)) {
                    platformStr = "weibo";
                } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                    platformStr = "qq";
                } else if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    platformStr = "weixin";
                }

                // The log call is asynchronous and both of its outcomes are ignored, so it never
                // changes the result already posted.
                RetrofitClient.getAPIService().postShareLog(platformStr, shareId).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                    }

                    @Override
                    public void onError(int statusCode, String message) {

                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Error and cancel both post false, so subscribers cannot tell them apart from the
            // event alone; only the toast text differs.
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(ShareHelper.getAppContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(ShareHelper.getAppContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Install is checked before support so each failure gets its own message. Either failure posts
     * false and returns before any ShareAction exists, so shareListener is never called for it.
     */
    public static void shareWeixinWeb(Activity activity, String title, String des, String link, String iconUrl, int type, int share_id) {
        appContext = activity;
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            ToastUtil.show(appContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        }

        if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.WEIXIN)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            ToastUtil.show(appContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            return;

        }
        UMWeb web = new UMWeb(link);
        web.setTitle(title);//标题
        web.setDescription(des);//描述
        // A thumbnail is attached only for a non-empty icon URL; otherwise the card is shared
        // without one.
        if (!TextUtils.isEmpty(iconUrl)) {
            UMImage image = new UMImage(activity, iconUrl);
            web.setThumb(image);
        }
        // type 0 targets WEIXIN_CIRCLE, and every other value targets WEIXIN.
        if (type == 0) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
        } else {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();

        }

    }

    /**
     * Same flow as shareWeixinWeb, with both checks made against QQ even when the target is QZONE.
     */
    public static void shareQqWeb(Activity activity, String title, String des, String link, String iconUrl, final int type, int share_id) {
        appContext = activity;
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.QQ)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
            return;

        }
        UMWeb web = new UMWeb(link);
        web.setTitle(title);//标题
        web.setDescription(des);//描述
        if (!TextUtils.isEmpty(iconUrl)) {
            UMImage image = new UMImage(activity, iconUrl);
            web.setThumb(image);
        }

        // type 0 targets QZONE, and every other value targets QQ.
        if (type == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }


    }

    /**
     * Picks one image source in a fixed order: non-empty URL, then an existing file, then bytes,
     * then a bitmap, then imageRes. For example, passing both a bitmap and bytes shares the bytes.
     * imageRes is used only when every earlier source is absent.
     */
    public static void shareWeixinImage(Activity activity, String imageUrl, File imageFile, int imageRes,
                                        Bitmap imageBitmap, byte[] imageByte, final int type, int share_id) {
        appContext = activity;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            ToastUtil.show(appContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        }

        if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.WEIXIN)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            ToastUtil.show(appContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            return;

        }
        final UMImage image;
        // The chosen source also builds the thumbnail, so image and thumb always come from the
        // same data.
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);
            image.setThumb(new UMImage(activity, imageUrl));
        } else if (imageFile != null && imageFile.exists()) {
            image = new UMImage(activity, imageFile);
            image.setThumb(new UMImage(activity, imageFile));

        } else if (imageByte != null) {
            image = new UMImage(activity, imageByte);
            image.setThumb(new UMImage(activity, imageByte));

        } else if (imageBitmap != null) {
            image = new UMImage(activity, imageBitmap);
            image.setThumb(new UMImage(activity, imageBitmap));

        } else {
            // Reached when no other source is given, and it uses imageRes whatever its value.
            image = new UMImage(activity, imageRes);
            image.setThumb(new UMImage(activity, imageRes));

        }

        // type 0 targets WEIXIN_CIRCLE, and every other value targets WEIXIN.
        if (type == 0) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();

        } else {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();

        }
    }

    /**
     * Same source order as shareWeixinImage. The checks run against QQ; type 0 then targets QZONE
     * and other values target QQ.
     */
    public static void shareQqImage(Activity activity, String imageUrl, File imageFile, int imageRes,
                                    Bitmap imageBitmap, byte[] imageByte, final int type, int share_id) {
        appContext = activity;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.QQ)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
            return;

        }
        final UMImage image;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);
            image.setThumb(new UMImage(activity, imageUrl));
        } else if (imageFile != null && imageFile.exists()) {
            image = new UMImage(activity, imageFile);
            image.setThumb(new UMImage(activity, imageFile));

        } else if (imageByte != null) {
            image = new UMImage(activity, imageByte);
            image.setThumb(new UMImage(activity, imageByte));

        } else if (imageBitmap != null) {
            image = new UMImage(activity, imageBitmap);
            image.setThumb(new UMImage(activity, imageBitmap));

        } else {
            image = new UMImage(activity, imageRes);
            image.setThumb(new UMImage(activity, imageRes));

        }

        if (type == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();

        } else {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * There is no type parameter here; the share always targets SINA after the same install and
     * support checks.
     */
    public static void shareWeiboWeb(Activity activity, String title, String des, String link, String iconUrl, int share_id) {
        appContext = activity;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先安装微博应用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.SINA)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先更新微博应用", Toast.LENGTH_SHORT).show();
            return;

        }
        UMWeb web = new UMWeb(link);
        web.setTitle(title);//标题
        web.setDescription(des);//描述
        if (!TextUtils.isEmpty(iconUrl)) {
            UMImage image = new UMImage(activity, iconUrl);
            web.setThumb(image);
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(shareListener).share();


    }

    /**
     * Same image source order as the other image shares, sent only to SINA.
     */
    public static void shareWeiboImage(Activity activity, String imageUrl, File imageFile, int imageRes,
                                       Bitmap imageBitmap, byte[] imageByte, int share_id) {
        appContext = activity;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先安装微博应用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.SINA)) {
            EventBus.getDefault().post(new ShareResultEvent(false));
            Toast.makeText(activity, "请先更新微博应用", Toast.LENGTH_SHORT).show();
            return;
        }
        final UMImage image;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);
            image.setThumb(new UMImage(activity, imageUrl));
        } else if (imageFile != null && imageFile.exists()) {
            image = new UMImage(activity, imageFile);
            image.setThumb(new UMImage(activity, imageFile));

        } else if (imageByte != null) {
            image = new UMImage(activity, imageByte);
            image.setThumb(new UMImage(activity, imageByte));

        } else if (imageBitmap != null) {
            image = new UMImage(activity, imageBitmap);
            image.setThumb(new UMImage(activity, imageBitmap));

        } else {
            image = new UMImage(activity, imageRes);
            image.setThumb(new UMImage(activity, imageRes));

        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withMedia(image).setCallback(shareListener).share();


    }


}
