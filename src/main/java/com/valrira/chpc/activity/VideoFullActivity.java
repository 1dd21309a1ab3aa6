/*
 * Loads the video into the Polyv player, seeks to the passed position once the player is ready,
 * and tracks whether playback reached its end. ended starts from the isComplete extra and is set
 * by the completion listener. onDestroy reads ended to decide whether to hand the video on to
 * SmallVideoService before releasing the player.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.service.SmallVideoService;

/**
 * Plays a video full screen: the "pl_id" or "vid" it is given, from "video_position", with its
 * "title"; "canShare" goes with it to the floating player.
 */
public class VideoFullActivity extends BaseActivity {
    public IjkVideoView videoView;
    public TextView tvTitle;
    /** Whether the video has reached its end, here or before this screen was opened. */
    private boolean ended;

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
        ended = extras.getBoolean("isComplete");
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Seeking is done in onPrepared, after the video has loaded, rather than right
                // after setVid. A missing video_position gives 0, the start.
                videoView.seekTo(extras.getInt("video_position"));
            }
        });
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                ended = true;
            }
        });
        // pl_id wins, and vid is used only when pl_id is absent. Both listeners are set before
        // this call, so they are in place when loading begins.
        videoView.setVid(extras.getString("pl_id", extras.getString("vid")));
    }

    @Override
    public void setListener() {
    }

    /**
     * Left before the end, the video goes on in the floating player (SmallVideoService) from where
     * it stopped; not once it has ended here or was opened at its end ("isComplete").
     */
    @Override
    public void onDestroy() {
        Bundle extras = getIntent().getExtras();
        // isFinishing is false when the system destroys the screen for other reasons, such as
        // rotation, so such a destroy does not start the floating player.
        if (isFinishing() && !ended) {
            // The same id choice as in initData is used. The position is read here because the
            // player is released on the next step.
            startService(new Intent(this, SmallVideoService.class)
                    .putExtra("pl_id", extras.getString("pl_id", extras.getString("vid")))
                    .putExtra("video_position", videoView.getCurrentPosition())
                    .putExtra("canShare", extras.getBoolean("canShare")));
        }
        videoView.release(true);
        super.onDestroy();
    }
}
