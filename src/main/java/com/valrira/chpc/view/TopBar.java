/*
 * Builds a title bar in code from three text views added to a relative layout: one at the left,
 * one centred and one at the right. The title and right text are read from the layout attributes
 * once, in the constructor; afterwards they change only through setTitle or the returned views.
 * The left view's default listener calls onBackPressed on the hosting activity, and
 * setLeftOnClickListener replaces that behaviour.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.chpc.R;

/**
 * A screen's title bar: a back label on the left, the title, and an optional action on the right
 * (app:title and app:rightText set them from the layout). The back label closes the screen until
 * another listener is set.
 */
public class TopBar extends RelativeLayout {
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TopBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array must be recycled only after both strings are read; an absent attribute reads
        // null and leaves that view empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        tvLeft = add("<", RelativeLayout.ALIGN_PARENT_LEFT);
        tvTitle = add(a.getString(R.styleable.TopBar_title), RelativeLayout.CENTER_IN_PARENT);
        tvRight = add(a.getString(R.styleable.TopBar_rightText), RelativeLayout.ALIGN_PARENT_RIGHT);
        a.recycle();
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Only an Activity context can go back; when the context is a wrapper such as a
                // theme wrapper, the tap does nothing.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).onBackPressed();
                }
            }
        });
    }

    private TextView add(String text, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, so its size on screen varies with density.
        view.setPadding(30, 0, 30, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public TextView getTv_title() {
        return tvTitle;
    }

    public TextView getTv_right() {
        return tvRight;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Setting a listener here drops the default back behaviour.
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
