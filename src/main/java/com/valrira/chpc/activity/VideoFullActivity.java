package com.valrira.chpc.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;

/**
 * Plays a video full screen: the "pl_id" or "vid" it is given, from "video_position", with its
 * "title".
 */
public class VideoFullActivity extends BaseActivity {
    public IjkVideoView videoView;
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full;
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.video_view);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        final Bundle extras = getIntent().getExtras();
        tvTitle.setText(extras.getString("title"));
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                videoView.seekTo(extras.getInt("video_position"));
            }
        });
        videoView.setVid(extras.getString("pl_id", extras.getString("vid")));
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onDestroy() {
        videoView.release(true);
        super.onDestroy();
    }
}
