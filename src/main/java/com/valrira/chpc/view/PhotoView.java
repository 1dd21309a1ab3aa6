/*
 * An image view built only from code that scales its picture to fit its bounds, keeping the aspect
 * ratio and centring it.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/** One picture of a picture pager, shown whole. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
