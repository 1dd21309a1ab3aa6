/*
 * Base for screens that only show text: it binds the shared plain layout's top bar and text view,
 * adds no listeners and offers show to set both. Subclasses usually override just initData and
 * call show. Those that override initView must call super before they use topbar or tvContent.
 */
package com.valrira.chpc.activity;

import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.view.TopBar;

/**
 * A screen with a title and a text, which the screens that only show what they are handed build
 * on.
 */
public abstract class PlainActivity extends BaseActivity {
    public TopBar topbar;
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        // Both views come from the shared layout, so every subclass has them after this runs.
        topbar = findViewById(R.id.topbar);
        tvContent = findViewById(R.id.tv_content);
    }

    /**
     * Empty by default. Subclasses override it to add listeners, such as the tap on tvContent in
     * PayActivity.
     */
    @Override
    public void setListener() {
    }

    /** Shows the title and the text. */
    public void show(String title, String content) {
        topbar.setTitle(title);
        tvContent.setText(content);
    }
}
