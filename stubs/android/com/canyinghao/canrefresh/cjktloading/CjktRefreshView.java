// Stand-in for the canrefresh library's CjktRefreshView header (not served by the registry): a plain
// text header that CanRefreshLayout shows while a refresh runs.
package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CjktRefreshView extends TextView {
    public CjktRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }
}
