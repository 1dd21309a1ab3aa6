/*
 * Hosts the four main tabs and, on start, checks for a newer app version, shows a sign-in tip
 * passed on by SplashActivity, and posts device details to the server. TabManager maps each tab
 * view to a fragment class, and onNewIntent uses it to switch tabs. An update runs from
 * checkAppUpdate to the cached update dialog, whose buttons ask PermissionUtils to check
 * permission; updateApp then starts the download through startUpdateService. The sign-in tip and
 * its timed close share tipsDialog and tipsHandler, and onDestroy clears both.
 */
package com.valrira.chpc.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.application.MyApplication;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.AppUpdateBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.fragment.HostFragment;
import com.valrira.chpc.fragment.MineFragment;
import com.valrira.chpc.fragment.MyCourseFragment;
import com.valrira.chpc.fragment.OrbitFragment;
import com.valrira.chpc.service.UpDataService;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;

import java.util.Calendar;

import permission.PermissionUtils;

import retrofit2.Call;

import app.ui.AppUtils;
import util.DateUtils;
import app.ui.SpUtils;
import app.ui.TabManager;

import prefs.PreferenceUtils;

import dispatcher.FileAccessCallback;

public class MainActivity extends BaseActivity {
    public LinearLayout llHost;
    public LinearLayout llMyCourse;
    public LinearLayout llOrbit;
    public LinearLayout llMine;
    public View viewRead;
    public TabManager tabManager;
    /**
     * Time in ms of the back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast rather than exiting.
     */
    public long lastBackPressTime = 0;
    /**
     * Each showLoginTips call sets it anew; the delayed close and onDestroy act on whatever it
     * holds at that moment.
     */
    public AlertDialog tipsDialog;
    /** Runs the sign-in tip's delayed close; it goes with the screen. */
    public Handler tipsHandler = new Handler();
    /**
     * Built on the first showUpdateDialog call and then kept, so later calls only show it again.
     */
    public AlertDialog updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The tip needs "from" equal to SplashActivity, loginCode 0 (a missing one reads as -1) and
     * days above 1, so a days value of 1, or a missing one read as 0, never shows it.
     */
    @Override
    public void initData() {
        checkAppUpdate();

        Bundle b=getIntent().getExtras();
        if(b!=null){
            String from=b.getString("from");
            if(from!=null){
                if(from.equals("SplashActivity")){
                    int loginCode=b.getInt("loginCode",-1);
                    if(loginCode==0){
                        int days=b.getInt("days");
                        int credits=b.getInt("credits");
                        if(days>1){
                            // The key stores a day of month from 1 to 31. With 14 stored and today
                            // the 15th, the tip shows and 15 is stored, so a second launch on the
                            // 15th skips it.
                            int lastShowTipsTime = PreferenceUtils.getInt(mContext, "LAST_TIPS_SHOW_TIME");
                            int today= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            if(today!=lastShowTipsTime){
                                showLoginTips(days,credits);
                                PreferenceUtils.putInt(mContext,"LAST_TIPS_SHOW_TIME",today);
                            }
                        }
                    }
                }
            }
        }

        // Both callbacks ignore the reply; otherUniqueId is sent empty and setupTime is the
        // current local time in the format shown.
        String deviceType="android";
        String version=AppUtils.getVersion(mContext);
        String mode= Build.MODEL;
        String normalInfo= (String) SpUtils.getParam(MainActivity.this,"CHANNEL_NAME","");
        String appSize= AppUtils.getAppSize(mContext);
        String appName=getPackageName();
        String otherUniqueId="";
        String setupTime= DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        apiService.commitDeviceInfo(deviceType,version,mode,normalInfo,appSize,appName,otherUniqueId,setupTime).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

            }

            @Override
            public void onError(int code, String s) {

            }
        });
    }

    @Override
    public void initView() {
        // The four tab views and the four fragment classes are passed in the same order, and the
        // host tab is selected first; the tab fields must already be bound.
        tabManager = new TabManager(getSupportFragmentManager(), R.id.fl_container);
        tabManager.setTabViews(llHost, llMyCourse, llOrbit, llMine);
        tabManager.setFragmentClasses(HostFragment.class, MyCourseFragment.class, OrbitFragment.class,MineFragment.class);
        tabManager.select(llHost);
    }

    public void onStoragePermissionDenied() {

    }

    public void onStoragePermissionIgnored() {

    }

    @Override
    public void setListener() {

    }

    /**
     * The course fragment gets the result only when TabManager returns one and the code is 5018;
     * super runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyCourseFragment fragment=tabManager.getFragment();
        if(fragment!=null && resultCode==5018){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exits only on a second press within 2000 ms: a press at 10000 shows the toast, one at 11500
     * (1500 apart) calls exitApp, and one at 12500 (2500 apart) shows the toast again and restarts
     * the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    /**
     * Shows the dialog only when the server's version code is above the installed one and the
     * level is not "1": server 12, installed 11 and level "2" show it. A null data body shows
     * nothing, and a failure shows only a toast.
     */
    public final void checkAppUpdate() {
        apiService.getAppUpdateData().enqueue(new HttpCallback<BaseResponse<AppUpdateBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppUpdateBean>> call, BaseResponse<AppUpdateBean> response) {
                AppUpdateBean bean=response.getData();
                if(bean!=null){
                    if(bean.getVersionCode()>AppUtils.getVersionCode(mContext)){
                        if(!bean.getChangeLevel().equals("1")){
                            callShowUpdateDialog(MainActivity.this,bean.getChangeLevel(),bean.getChangeLog(),bean.getVersionName(),bean.getUrl());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String s) {
                Toast.makeText(MainActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A value of 0 selects the host tab, and 1 opens the course tab with subject (default 0) and
     * needSelect (default false). Any other value, including a missing extra read as -1, does
     * nothing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int fragment=intent.getIntExtra("TabFragment",-1);
        if(fragment==0){
            tabManager.select(llHost);
        }else if(fragment==1){
            int subject=intent.getIntExtra("subject",0);
            boolean needSelect=intent.getBooleanExtra("needSelect",false);
            Bundle b=new Bundle();
            b.putInt("subject",subject);
            b.putBoolean("needSelect",needSelect);
            tabManager.openTab(null,b,null,null);
            tabManager.select(llMyCourse);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Starts the permission-checked update; updateApp itself starts the download service with no
     * check of its own.
     */
    @TargetApi(23)
    public final void requestPermission(String downLoadUrl,String newVersionName){
        PermissionUtils.updateAppWithPermissionCheck(MainActivity.this,downLoadUrl,newVersionName);
    }

    public static void callRequestPermission(MainActivity mainActivity,String downLoadUrl,String newVersionName){
        mainActivity.requestPermission(downLoadUrl,newVersionName);
    }

    public void updateApp(String downLoadUrl,String newVersionName){
        startUpdateService(downLoadUrl,newVersionName);
    }

    /**
     * The single button opens this app's system settings page, found by a "package:" URI, and then
     * closes the dialog.
     */
    public void showWritePermissionDialog() {
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(mContext);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setContent("文件肚读写权限被拒绝，请前往设置页面手动为少儿硬笔书法开启权限。");
        dialogBuilder.setPositiveButton("去开启", new MyDailogBuilder.PositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    public static void callShowUpdateDialog(MainActivity mainActivity,String changeLevel,String changeLog,String versionName,String url){
        mainActivity.showUpdateDialog(changeLevel,changeLog,versionName,url);
    }

    /**
     * Later calls ignore their arguments, so the buttons keep the first call's address and version
     * name. Level "2" hides tvBtnA; level "3" shows only tvBtnA, leaving no cancel button on a
     * dialog the builder marks not cancelable. Other levels keep the layout's visibility.
     */
    public final void showUpdateDialog(final String changeLevel, String changeLog, final String versionName, final String url){
        if (updateDialog == null) {
            View updateDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null, false);
            TextView tvContent=(TextView) updateDialogView.findViewById(R.id.tv_update_content);
            TextView tvBtnA = (TextView) updateDialogView.findViewById(R.id.tv_force_update);
            TextView tvCancel = (TextView) updateDialogView.findViewById(R.id.tv_update_cancel);
            TextView tvUpdate = (TextView) updateDialogView.findViewById(R.id.tv_update);

            if(changeLevel.equals("2")){
                tvBtnA.setVisibility(View.GONE);
            }else if(changeLevel.equals("3")){
                tvBtnA.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.GONE);
            }

            tvContent.setText(changeLog);
            // Both update buttons dismiss the dialog and start the same permission-checked update.
            tvBtnA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUpdateDialog(MainActivity.this).dismiss();
                    callRequestPermission(MainActivity.this,url,versionName);
                }
            });
            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUpdateDialog(MainActivity.this).dismiss();
                    callRequestPermission(MainActivity.this,url,versionName);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUpdateDialog(MainActivity.this).dismiss();
                }
            });


            MyDailogBuilder builder=new MyDailogBuilder(mContext);
            builder.setView(updateDialogView,true);
            builder.setWidthRatio(0.78f);
            builder.setCancelable(false);
            builder.create();
            updateDialog=builder.show();
        } else {
            updateDialog.show();
        }
    }

    public static AlertDialog getUpdateDialog(MainActivity mainActivity){
        return mainActivity.updateDialog;
    }

    /**
     * The address goes in the apkUrl extra and the version name in versionName.
     */
    public final void startUpdateService(String downLoadUrl,String newVersionName){
        Toast.makeText(mContext, "App正在更新，请稍微等待一下～", Toast.LENGTH_SHORT).show();
        Intent intent=new Intent(mContext, UpDataService.class);
        intent.putExtra("apkUrl",downLoadUrl);
        intent.putExtra("versionName",newVersionName);
        mContext.startService(intent);
    }

    /**
     * Positive calls proceed and negative calls cancel, each before dismissing, so the callback
     * must not be null.
     */
    public void showFileAccessDialog(final FileAccessCallback callback) {
        MyDailogBuilder dialogBuilder = new MyDailogBuilder(mContext);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setContent("开启文件读写权限，允许访问文件");
        dialogBuilder.setPositiveButton("开启", new MyDailogBuilder.PositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                callback.proceed();
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton("拒绝", new MyDailogBuilder.NegativeClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                callback.cancel();
                dialog.dismiss();
            }
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    public final void showLoginTips(int days,int credits){
        tipsDialog = new AlertDialog.Builder(this, R.style.tips_dialog).create();
        Window window = tipsDialog.getWindow();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        tipsDialog.show();
        window.setContentView(R.layout.dialog_login_tips);
        TextView tvDays=(TextView) window.findViewById(R.id.tv_days);
        TextView tvCredits=(TextView) window.findViewById(R.id.tv_credits);
        // The counts become strings first, since setText with an int treats it as a resource id.
        tvDays.setText(days+"");
        tvCredits.setText(credits+"");

        // The tip closes itself after 3500 ms, or with the screen. The field is read when the delay
        // ends, so it dismisses whatever tipsDialog holds at that moment.
        tipsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                getTipsDialog(MainActivity.this).dismiss();
            }
        },3500);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so the delayed close cannot run after
        // teardown; the tip is then dismissed before super.
        tipsHandler.removeCallbacksAndMessages(null);
        if (tipsDialog != null) tipsDialog.dismiss();
        super.onDestroy();
    }

    /** The dot on the mine tab that tells of unread messages. */
    public void showMessageDot() {
        viewRead.setVisibility(View.VISIBLE);
    }

    public void hideMessageDot() {
        viewRead.setVisibility(View.GONE);
    }

    public static AlertDialog getTipsDialog(MainActivity mainActivity) {
        return mainActivity.tipsDialog;
    }
}
