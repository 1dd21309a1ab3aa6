// Stand-in for the canrefresh library's CanRefreshLayout (not served by the registry): a small
// working pull-to-refresh container. Its header and footer are the children with the ids
// can_refresh_header and can_refresh_footer, its content the other child; pulling the content down
// from its top starts a refresh, pushing it up from its bottom starts a load-more, and the complete
// calls end them.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CanRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(child("can_refresh_header"), false);
        show(child("can_refresh_footer"), false);
    }

    private View child(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts a refresh as a pull from the top would. */
    public void autoRefresh() {
        if (refreshEnabled && !refreshing && refreshListener != null) {
            refreshing = true;
            show(child("can_refresh_header"), true);
            refreshListener.onRefresh();
        }
    }

    /** Starts a load-more as a push from the bottom would. */
    public void autoLoadMore() {
        if (!loadingMore && loadMoreListener != null) {
            loadingMore = true;
            show(child("can_refresh_footer"), true);
            loadMoreListener.onLoadMore();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        show(child("can_refresh_header"), false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        show(child("can_refresh_footer"), false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && pulled(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (pulled(dy)) {
                if (dy > 0) {
                    autoRefresh();
                } else {
                    autoLoadMore();
                }
            }
        }
        return true;
    }

    private boolean pulled(float dy) {
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != child("can_refresh_header") && getChildAt(i) != child("can_refresh_footer")) {
                content = getChildAt(i);
            }
        }
        // A fixed 60dp travel decides a pull, and the header appears only on release, whereas the
        // library drags its header along with the finger.
        if (content == null || Math.abs(dy) < 60 * getResources().getDisplayMetrics().density) {
            return false;
        }
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }
}
