/*
 * Rounds an image's corners by clipping the canvas to a rounded rectangle of the view's current
 * size before the image draws. The path is rebuilt on every frame, so size changes need no extra
 * handling.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;

/** An image clipped to a rectangle with the given corner radii (x and y of each corner). */
public class RoundImageView extends AppCompatImageView {
    /**
     * Eight values, an x and a y radius for each corner, as addRoundRect reads them.
     */
    private final float[] radii;
    private final Path path = new Path();

    public RoundImageView(Context context, float[] radii) {
        super(context);
        this.radii = radii;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it must be emptied first; without the reset, each frame would add
        // another rectangle to it.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        // This must follow clipPath so that the image is drawn only inside the rounded shape.
        super.onDraw(canvas);
    }
}
