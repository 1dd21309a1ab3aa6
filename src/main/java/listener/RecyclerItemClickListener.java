/*
 * Feeds every touch the list sees to a gesture detector and, on a single tap over a row, passes
 * that row's view holder to onItemClick. It only watches and never intercepts, so scrolling and
 * the rows' own touch handling keep working.
 */
package listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a row of the list it is added to.
 */
public abstract class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private final GestureDetector detector;

    public RecyclerItemClickListener(final RecyclerView recyclerView) {
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space between or after rows finds no child and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(recyclerView.getChildViewHolder(child));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        // Returning false keeps the touch with the list and its rows; this listener only observes
        // it.
        return false;
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);
}
