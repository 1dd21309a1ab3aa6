/*
 * Shows a small draggable video player floating over other apps. onCreate inflates the view, wires
 * the player and close button, places the window in the lower right and installs the drag handler.
 * onStartCommand then supplies the video id, start position and share flag from the intent. A tap
 * on the window, or the end of playback, opens VideoFullActivity with the id and current position
 * and stops the service; onDestroy then releases the player and removes the window.
 */
package com.valrira.chpc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.VideoFullActivity;
import com.valrira.chpc.application.MyApplication;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

import app.ui.DensityUtils;
import app.ui.ScreenUtils;

public class SmallVideoService extends Service {
    public View floatView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public IjkVideoView videoView;
    public LinearLayout bufferingIndicator;//缓存时转动的圆圈
    public ImageView closeButton;//关闭按钮

    /**
     * Filled from each start intent; the same values are handed on to VideoFullActivity.
     */
    public String plId="";
    public int videoPosition;
    public boolean canShare;

    /**
     * downRaw* hold the press point and raw* the latest point, both with the status bar height
     * taken off Y; offset* is the touch point inside the view.
     */
    public float downRawX, downRawY;
    public float rawX,rawY;
    public float offsetX,offsetY;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        floatView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.float_video_layout, null);
        videoView = floatView.findViewById(R.id.iv_small_videoview);
        bufferingIndicator=floatView.findViewById(R.id.buffer);
        closeButton=floatView.findViewById(R.id.iv_close_smallVideo);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        videoView.setMediaBufferingIndicator(bufferingIndicator);
        videoView.setVideoLayout(0);
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Resumes at the position from the start intent once the player is ready.
                videoView.seekTo(videoPosition);
            }
        });
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                Intent intent=new Intent(SmallVideoService.this,VideoFullActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("pl_id",plId);
                // Sent with isComplete true here; the tap path below sends false with otherwise
                // the same extras.
                bundle.putInt("video_position",videoView.getCurrentPosition());
                bundle.putBoolean("canShare",canShare);
                bundle.putBoolean("isComplete",true);
                intent.putExtras(bundle);
                // Needed because the activity is started from a Service, which has no task of its
                // own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                stopSelf();
            }
        });

        //获取WindowManager
        windowManager = (WindowManager) MyApplication.getInstance().getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The window never takes key focus, and touches outside it go to whatever lies behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int screenWidth=ScreenUtils.getScreenWidth(SmallVideoService.this);
        layoutParams.width = screenWidth/2;
        // Half the screen wide at a 16:9 ratio, rounded up: on a 1080-pixel-wide screen the width
        // is 540 and the height is ceil(303.75) = 304.
        layoutParams.height =(int) Math.ceil(layoutParams.width / 1.7777778f);
        // Since the width is half the screen, this puts the right edge 15dp in from the screen's
        // right edge; with 15dp = 45px and a width of 540, x = 495.
        layoutParams.x=layoutParams.width- DensityUtils.dp2px(SmallVideoService.this,15);
        // Places the bottom edge 55dp plus the status bar height above the bottom of the screen.
        layoutParams.y=ScreenUtils.getScreenHeight(SmallVideoService.this)-layoutParams.height- DensityUtils.dp2px(SmallVideoService.this,55)-ScreenUtils.getStatusBarHeight(SmallVideoService.this);
        windowManager.addView(floatView, layoutParams);

        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Keeping the finger's position inside the view lets the move step hold
                        // that same point under the finger.
                        offsetX=event.getX();
                        offsetY=event.getY();
                        downRawX=event.getRawX();
                        downRawY=event.getRawY()-ScreenUtils.getStatusBarHeight(SmallVideoService.this);
                        // raw* starts equal to downRaw*, so an up event with no moved coordinates
                        // counts as a tap.
                        rawX=event.getRawX();
                        rawY=event.getRawY()-ScreenUtils.getStatusBarHeight(SmallVideoService.this);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        rawX=event.getRawX();
                        rawY=event.getRawY()-ScreenUtils.getStatusBarHeight(SmallVideoService.this);
                        //核心
                        layoutParams.x=(int)(rawX-offsetX);
                        // Example: a press 100px from the view's left edge followed by a move to
                        // raw X 600 puts the window at x = 500.
                        layoutParams.y=(int)(rawY-offsetY);
                        windowManager.updateViewLayout(floatView, layoutParams);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Exact equality: any move that changed the coordinates makes this a drag,
                        // and nothing opens.
                        if(downRawX==rawX&&downRawY==rawY){
                            Intent intent=new Intent(SmallVideoService.this,VideoFullActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("pl_id",plId);
                            bundle.putInt("video_position",videoView.getCurrentPosition());
                            bundle.putBoolean("canShare",canShare);
                            bundle.putBoolean("isComplete",false);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            stopSelf();
                        }
                        break;
                }
                // Consuming every event keeps the move and up events coming to this view.
                return true;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces the id and position; the view and player built in onCreate are
        // reused.
        plId=intent.getStringExtra("pl_id");
        videoPosition=intent.getIntExtra("video_position",0);
        canShare=intent.getBooleanExtra("canShare",false);
        videoView.setVid(plId);
        super.onStartCommand(intent, flags, startId);
        // A restart after the system stops the service gets this intent again, never a null one.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // stopSelf from the close button, the tap or completion leads here, releasing the player
        // before its window is removed.
        if(windowManager!=null&&floatView!=null){
            if(videoView!=null){
                videoView.release(true);
            }
            windowManager.removeView(floatView);
        }
        super.onDestroy();
    }
}
