/*
 * Extends the support tab strip so that each new tab can get a custom layout and text gravity, and
 * every tab a minimum width. The setters only store values: newTab reads the layout and gravity
 * when a tab is created, and addTab reapplies the minimum width to all tab views after each
 * insertion. Setters must therefore run before the tabs are made for their values to apply to
 * them.
 */
package com.valrira.chpc.view.TabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The support library's tab strip with the app's options: each tab from a custom layout whose
 * text view is android:id/text1, the text's gravity, a minimum tab width, and an indicator as wide
 * as the text.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    /**
     * 0 means no custom layout, so newTab keeps the default tab view.
     */
    private int customViewId;
    /**
     * -1 means the text view keeps its own gravity.
     */
    private int textGravity = -1;
    private int tabMinWidth;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing true sizes the indicator to the tab's content instead of the tab's full width.
     */
    public void setIndicatorAutoFitText(boolean fit) {
        setTabIndicatorFullWidth(!fit);
    }

    /** The tabs draw no dividers between them, so there is nothing to turn off. */
    public void setNoDivider(boolean noDivider) {
    }

    public void setRequestedTabMinWidth(int width) {
        tabMinWidth = width;
    }

    public void setGravityForText(int gravity) {
        textGravity = gravity;
    }

    public void setMyCustomViewId(int layoutId) {
        customViewId = layoutId;
    }

    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        if (customViewId != 0) {
            tab.setCustomView(customViewId);
            // This is looked up only after setCustomView has inflated the layout; a layout without
            // android:id/text1 yields null, and the gravity is then skipped.
            TextView text = tab.getCustomView().findViewById(android.R.id.text1);
            if (text != null && textGravity != -1) {
                text.setGravity(textGravity);
            }
        }
        return tab;
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The first child is taken as the strip holding the tab views; every tab is updated, not
        // just the new one, so a changed width reaches earlier tabs on the next add.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setMinimumWidth(tabMinWidth);
        }
    }
}
