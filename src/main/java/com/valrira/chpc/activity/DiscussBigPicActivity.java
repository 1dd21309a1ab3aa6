/*
 * Shows a single picture, whose URL comes from the imgUrl extra, inside a screen with a top bar.
 * Both the finish button and the back icon go back to the previous screen. The view fields are
 * filled by ButterKnife.
 */
package com.valrira.chpc.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.view.IconTextView;

import statusbar.StatusBarUtils;

public class DiscussBigPicActivity extends BaseActivity {
    public IconTextView itvBack;
    public Button btnFinish;
    public RelativeLayout rlTopbar;
    public ImageView ivBigPic;
    public String imgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call fills itvBack, btnFinish, rlTopbar and ivBigPic through
        // DiscussBigPicActivity_ViewBinding. Nothing else in this class assigns them, and both
        // initData and initView dereference them.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Tints the status bar with the title colour while returning the layout id.
        StatusBarUtils.setColor(this, ContextCompat.getColor(mContext, R.color.titleColor));
        return R.layout.activity_discuss_big_pic;

    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        // getExtras() is used without a null check, so the screen must be started with an imgUrl
        // extra.
        imgUrl = this.getIntent().getExtras().getString("imgUrl");
        imageLoader.loadImage(imgUrl, ivBigPic);
    }

    @Override
    public void setListener() {

    }


}
