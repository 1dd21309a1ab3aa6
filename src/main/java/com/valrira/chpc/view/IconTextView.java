/*
 * A plain AppCompat text view that adds nothing; its only constructor takes layout attributes, so
 * it is inflated from XML.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view for the app's icon labels. */
public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
