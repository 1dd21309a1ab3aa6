/*
 * A screen on the plain layout that sets a title and an invitation text, then opens the share
 * dialog inherited from ShareActivity when the text is tapped. tvContent is found in initView and
 * used by initData and setListener, so it relies on initView running before both.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

/** Invites friends to the app: a tap opens the share dialog. */
public class APPShareActivity extends ShareActivity {
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        ((TopBar) findViewById(R.id.topbar)).setTitle("邀请好友");
        tvContent.setText("邀请好友一起练字，点击分享");
    }

    @Override
    public void setListener() {
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(APPShareActivity.this);
            }
        });
    }
}
