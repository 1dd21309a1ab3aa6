/*
 * Downloads an update APK named in the start intent into the public Downloads folder, shows
 * progress in a notification, and installs the file when its package name and signatures match the
 * running app. The work runs in onHandleIntent on the IntentService worker thread. onStart gates
 * each start using the static downloadState: a start during a download only shows a message, and a
 * start after a finished download installs the existing file instead of queuing another download.
 */
package com.valrira.chpc.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.valrira.chpc.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import app.ui.ApkInstaller;

import update.UpdateCleaner;

public class UpDataService extends IntentService{

    public String apkPath;
    /**
     * Static, so it outlives an instance, but onCreate sets it back to 0, so the 1 and 2 branches
     * in onStart only apply while the same instance is alive.
     */
    public static int downloadState;//0代表未开始，1代表下载中，2代表下载完成

    public UpDataService() {
        super("UpDataService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadState =  0;
    }

    @Override
    public void onDestroy() {
        NotificationManager notificationManager= (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Uses the same id as every notification posted in onHandleIntent, so this removes the
        // progress or finished notice when the service ends.
        notificationManager.cancel(31415926);
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        downloadState=1;
        String versionName=intent.getStringExtra("versionName");
        String apkUrl=intent.getStringExtra("apkUrl");
        String versionName_format=null;
        try {
            // A null versionName throws here and is caught, leaving null, so the name becomes
            // chpc_null.apk; "1.2.3" gives chpc_1_2_3.apk.
            versionName_format=versionName.replace(".","_");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fileName="chpc_"+versionName_format+".apk";
        apkPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+File.separator+fileName;
        NotificationManager notificationManager= (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Android O and later need a notification channel before posting; older versions get a
        // builder with no channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel=new NotificationChannel("vivo_push_channel","Primary Channel",NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            builder= new NotificationCompat.Builder(this,"vivo_push_channel");
        }else{
            builder=new NotificationCompat.Builder(this,null);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("少儿硬笔书法正在下载...")
                .setContentText("已下载"+0+"%")
                .setOngoing(true);
        notificationManager.notify(31415926,builder.build());

        BufferedInputStream bis=null;
        BufferedOutputStream bos = null;
        boolean downloaded = false;
        try {
            // The file is created before connecting, so a failed attempt can leave an empty or
            // partial file at apkPath.
            bos = new BufferedOutputStream(new FileOutputStream(new File(apkPath)));
            // 建立一个URL连接
            URL url = new URL(apkUrl);

            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

            urlConn.setRequestMethod("GET");
            urlConn.setDoInput(true);
            urlConn.setDoOutput(false);
            urlConn.connect();

            // Only a 200 counts; any other status leaves downloaded false.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int completedSize=0,lastProgress=0;
                int length = urlConn.getContentLength();

                bis= new BufferedInputStream(urlConn.getInputStream());
                byte[] buffer=new byte[1024*8];
                int readSize=0;
                while((readSize = bis.read(buffer)) != -1) {
                    completedSize+=readSize;
                    bos.write(buffer,0,readSize);
                    bos.flush();
                    // A length of -1 (unknown) keeps progress at 0; otherwise 4,096,000 of
                    // 8,192,000 bytes gives 50.
                    int progress=length > 0 ? (int)(((float)completedSize / length * 100)) : 0;
                    // Posting only when the whole percent changes limits updates to about a
                    // hundred for the whole download.
                    if(progress!=lastProgress){
                        builder.setProgress(100,progress,false);
                        builder.setContentText("已下载 "+progress+" %");
                        notificationManager.notify(31415926,builder.build());
                        lastProgress=progress;
                    }
                }
                downloaded = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failure on one still closes the other.
            try {
                if(bis!=null) {
                    bis.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if(bos!=null){
                    bos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (!downloaded) {
            // No whole file came (no connection, a status other than 200 or a broken transfer), so
            // nothing is installed and a later start may try again.
            downloadState=0;
            Toast.makeText(UpDataService.this,"下载失败",Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before installing, so a later start while this instance lives goes straight to
        // install.
        downloadState=2;
        Toast.makeText(UpDataService.this,"下载完成",Toast.LENGTH_SHORT).show();
        builder.setContentTitle("下载完成");
        builder.setContentText("已经下载100%");
        builder.setAutoCancel(true);
        notificationManager.notify(31415926,builder.build());
        UpdateCleaner.prepare(this);
        File apkFile=new File(apkPath);
        // A file that fails the check stays on disk, and nothing is installed.
        if(hasSameSignature(apkFile)){
            ApkInstaller.install(this,apkFile);
        }
        stopSelf();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and carries
     * signatures equal, in count and order, to the installed app's; any exception gives false.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // IntentService.onStartCommand calls this method, so skipping super.onStart here keeps the
        // intent from ever reaching onHandleIntent.
        if(downloadState==1){
            Toast.makeText(UpDataService.this,"更新已在进行，请稍后",Toast.LENGTH_SHORT).show();
        }else if(downloadState==2){
            File apkFile=new File(apkPath);
            if(hasSameSignature(apkFile)){
                ApkInstaller.install(this,apkFile);
            }
        }else{
            super.onStart(intent, startId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
