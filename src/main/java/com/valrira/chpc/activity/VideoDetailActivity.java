package com.valrira.chpc.activity;

import android.content.Intent;
import android.view.View;

/**
 * A course's page: the course ("cid") it is handed, and when a video ("vid") comes with it, a tap
 * plays that video.
 */
public class VideoDetailActivity extends PlainActivity {
    @Override
    public void initData() {
        final String vid = getIntent().getStringExtra("vid");
        show("课程详情", "课程 " + getIntent().getStringExtra("cid") + (vid == null ? "" : "\n继续观看视频 " + vid));
        if (vid != null) {
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, VideoFullActivity.class).putExtra("vid", vid));
                }
            });
        }
    }
}
