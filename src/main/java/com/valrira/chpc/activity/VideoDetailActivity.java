/*
 * Reads the cid and vid extras, shows them in the content text, and fills the comment list from
 * the server. initView creates the adapter with an empty list, so the list can be shown before the
 * request returns; onSuccess then hands the purchase flag and the comments to it. setListener
 * makes the text open the full-screen player only when a vid was passed.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.adapter.RvDiscussWithPicAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.VideoCommentBeanNew;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.TopBar;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A course's page ("cid"): its comments with pictures, and when a video ("vid") comes with it, a
 * tap plays that video.
 */
public class VideoDetailActivity extends BaseActivity {
    public TopBar topbar;
    public TextView tvContent;
    public RecyclerView rvComment;
    public RvDiscussWithPicAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.topbar);
        tvContent = findViewById(R.id.tv_content);
        rvComment = findViewById(R.id.rv_comment);
        // The list starts empty. setData replaces its rows when the comment request answers.
        adapter = new RvDiscussWithPicAdapter(this, new ArrayList<VideoCommentBeanNew.DataBean>());
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(adapter);
    }

    @Override
    public void initData() {
        String vid = getIntent().getStringExtra("vid");
        // Without a vid the second line is left out. A missing cid is concatenated as the text
        // "null".
        tvContent.setText("课程 " + getIntent().getStringExtra("cid") + (vid == null ? "" : "\n继续观看视频 " + vid));
        apiService.getVideoComment(getIntent().getStringExtra("cid")).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                // An is_buy of 1 counts as purchased; any other value counts as not purchased.
                adapter.setPurchased(response.getData().getIs_buy() == 1);
                adapter.setData(response.getData().getData());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list stays empty and the error message is shown.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListener() {
        final String vid = getIntent().getStringExtra("vid");
        // With no vid the text gets no listener, and taps do nothing.
        if (vid != null) {
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only vid is passed, so the player reads no video_position and starts at 0,
                    // with no title and isComplete false.
                    startActivity(new Intent(mContext, VideoFullActivity.class).putExtra("vid", vid));
                }
            });
        }
    }
}
