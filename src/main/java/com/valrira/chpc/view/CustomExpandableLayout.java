/*
 * Inflates the two layouts named by attributes and stacks the item view above a LinearLayout
 * holding the menu view, with the container starting out gone. The expanded state is just that
 * container's visibility: a touch released over the item area shows it, and every collapse method
 * hides it.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valrira.chpc.R;

/**
 * A row with an item part that is always shown and a menu part under it (app:itemLayout and
 * app:menuLayout); tapping the item part opens the menu, the collapse calls close it.
 */
public class CustomExpandableLayout extends LinearLayout {
    private final View itemView;
    private final View menuView;
    private final LinearLayout menuContainer;

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableLayout);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A missing itemLayout or menuLayout attribute yields id 0, which inflate cannot resolve,
        // so both attributes are required.
        itemView = inflater.inflate(a.getResourceId(R.styleable.CustomExpandableLayout_itemLayout, 0), this, false);
        menuContainer = new LinearLayout(context);
        menuView = inflater.inflate(a.getResourceId(R.styleable.CustomExpandableLayout_menuLayout, 0), menuContainer, false);
        // Recycled after both ids are read; the TypedArray must not be used afterwards.
        a.recycle();
        addView(itemView);
        menuContainer.addView(menuView);
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuContainer.setVisibility(GONE);
    }

    /** A tap on the item part opens the menu; the item part keeps its own click listener. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Y is compared with the item's bottom in this layout's coordinates, so only releases over
        // the item part open the menu. Later events of a gesture reach this method only while a
        // child handles it, so the item part needs a clickable view. Returning false never steals
        // the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() < itemView.getBottom()) {
            menuContainer.setVisibility(VISIBLE);
        }
        return false;
    }

    public View getItemLayoutView() {
        return itemView;
    }

    public View getMenuLayoutView() {
        return menuView;
    }

    public LinearLayout getMenuContainerLayout() {
        return menuContainer;
    }

    public boolean isExpanded() {
        return menuContainer.getVisibility() == VISIBLE;
    }

    public void collapse() {
        menuContainer.setVisibility(GONE);
    }

    /** Closes the menu once its new size is laid out. */
    public void collapseAfterResize() {
        // Posting runs collapse() on a later turn of the UI thread's queue, after layout work
        // already pending.
        post(new Runnable() {
            @Override
            public void run() {
                collapse();
            }
        });
    }

    /**
     * Same as collapse(), with no posting.
     */
    public void collapseImmediately() {
        collapse();
    }
}
