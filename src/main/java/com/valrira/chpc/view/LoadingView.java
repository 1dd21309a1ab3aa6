/*
 * Draws a two-ball loading animation that keeps redrawing itself about every 16 ms while visible.
 * Each frame takes its phase from the uptime clock modulo the duration, so the motion depends only
 * on time, not on how many frames ran. The setters only change fields that the next frame reads;
 * they do not trigger a redraw themselves.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading animation: two balls that circle each other, one growing while the other shrinks,
 * once per duration.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Milliseconds per cycle; it must stay above zero, since it is the divisor of both the modulo
     * and the fraction below.
     */
    private long duration = 2000;
    private int oneBallColor = 0xFFFFFFFF;
    private int twoBallColor = 0xFF1997EB;
    private int distance = 40;
    private int maxRadius = 20;
    private int minRadius = 8;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOneBallColor(int color) {
        oneBallColor = color;
    }

    public void setTwoBallColor(int color) {
        twoBallColor = color;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The elapsed part of the cycle as an angle: with 2000 ms and an uptime of 2500, 2500 %
        // 2000 = 500, so phase = 2π·500/2000 = π/2.
        double phase = 2 * Math.PI * (SystemClock.uptimeMillis() % duration) / duration;
        // Both balls sit on the horizontal centre line, mirrored about the middle: at phase 0 the
        // offset is distance/2 (20), at π/2 it is 0, and at π it is -20, so they swap sides each
        // half cycle.
        float offset = (float) (Math.cos(phase) * distance / 2);
        // grow runs from 0 to 1 and back; at π/2 it is 1, giving the first ball maxRadius 20 and
        // the second minRadius 8, and at phase 0 both are 14.
        float grow = (float) ((Math.sin(phase) + 1) / 2);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(oneBallColor);
        canvas.drawCircle(cx + offset, cy, minRadius + (maxRadius - minRadius) * grow, paint);
        paint.setColor(twoBallColor);
        canvas.drawCircle(cx - offset, cy, maxRadius - (maxRadius - minRadius) * grow, paint);
        // When the view is not VISIBLE, no next frame is queued, so the loop stops until something
        // else invalidates the view.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
