// Stand-in for the canrefresh library's RotateRefreshView footer (not served by the registry): a plain
// text footer that CanRefreshLayout shows while a load-more runs.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RotateRefreshView extends TextView {
    public RotateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }
}
