/*
 * Draws up to three rows of an adapter, the current item in black with grey neighbours, and moves
 * the current index on vertical drags. All movement goes through setCurrentItem, which wraps the
 * index when cyclic and clamps it otherwise, so currentItem stays in range while the adapter has
 * items. Scrolling listeners are told on touch down and on release or cancel, not on each step.
 */
package com.valrira.chpc.view.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wheel.OnWheelScrollListener;
import wheel.WheelViewAdapter;

/**
 * A small wheel picker: the current item in the middle with its neighbours above and below;
 * dragging up or down moves one item per row height (around the ends when cyclic), and scrolling
 * listeners hear when a drag starts and ends.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    /**
     * This is an index into the adapter; it is left as it is while the adapter is null or empty.
     */
    private int currentItem;
    private boolean cyclic;
    /**
     * The y position of the touch at the last whole-row step.
     */
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** A shorter list keeps the nearest item: day 31 in a 28-day month becomes 28, never 3. */
    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count > 0) {
            // Only the upper end needs clamping, since currentItem is never negative.
            currentItem = Math.min(currentItem, count - 1);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count > 0) {
            // With a count of 12, cyclic mode turns index -1 into ((-1 % 12) + 12) % 12 = 11 and
            // index 13 into 1; non-cyclic mode clamps -1 to 0 and 13 to 11. The double modulo is
            // needed because Java's % keeps the sign of a negative index.
            currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        // This neither redraws nor renormalises currentItem; the next setCurrentItem call or draw
        // uses the new mode.
        this.cyclic = cyclic;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float rowHeight() {
        // Row spacing follows the text size: 16 sp at a scaled density of 3 is 48 px, giving a 96
        // px row.
        return paint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // An upward drag gives a positive count, which moves to later items. The cast
                // truncates toward zero, so a 200 px drag with 96 px rows moves 2 rows; because
                // lastY is then reset, the leftover 8 px is dropped.
                int rows = (int) ((lastY - event.getY()) / rowHeight());
                if (rows != 0) {
                    setCurrentItem(currentItem + rows);
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                break;
        }
        // Consuming every event, including the down event, is what makes the view receive the move
        // and up events that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int offset = -1; offset <= 1 && count > 0; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                // Adding count once is enough, because the index is at most one step outside
                // 0..count-1.
                index = (index + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItemText(index)), getWidth() / 2f,
                    getHeight() / 2f + offset * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }
}
