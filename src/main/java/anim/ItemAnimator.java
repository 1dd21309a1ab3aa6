/*
 * Sets the add, remove and move animations of RecyclerView rows to 200 ms; change animations keep
 * their default length.
 */
package anim;

import android.support.v7.widget.DefaultItemAnimator;

/** Rows fade and move in 200 ms. */
public class ItemAnimator extends DefaultItemAnimator {
    public ItemAnimator() {
        setAddDuration(200);
        setRemoveDuration(200);
        setMoveDuration(200);
    }
}
