// Stand-in for TwinklingRefreshLayout of the tkrefreshlayout library (not served): a plain pull-to-refresh layout.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds its content (the first child). A pull down while the target view is at its top calls startRefresh(),
 * a pull up while it is at its end calls startLoadMore(); with auto load-more, scrolling a list to its end does too.
 * The header and bottom views float over the content and show while a refresh or load-more runs.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private View targetView;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener = new RefreshListenerAdapter() {
    };
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean atEnd;
    private float downY;

    private RecyclerView scrolledList;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            boolean end = recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1);
            if (end && !atEnd && autoLoadMore && !refreshing && !loadingMore) {
                startLoadMore();
            }
            atEnd = end;
        }
    };

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /** The header always floats over the content here. */
    public void setFloatRefresh(boolean floatRefresh) {
    }

    /** This layout never bounces past the content's ends. */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setHeaderView(View headerView) {
        removeView(this.headerView);
        this.headerView = headerView;
        headerView.setVisibility(refreshing ? VISIBLE : GONE);
        addView(headerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setBottomView(View bottomView) {
        removeView(this.bottomView);
        this.bottomView = bottomView;
        bottomView.setVisibility(loadingMore ? VISIBLE : GONE);
        addView(bottomView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (!enableRefresh) {
            return;
        }
        refreshing = true;
        show(headerView, true);
        listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (!enableLoadmore) {
            return;
        }
        loadingMore = true;
        show(bottomView, true);
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        show(bottomView, false);
    }

    private void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View getTarget() {
        return targetView != null ? targetView : getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, else 0. */
    private int pull(MotionEvent event) {
        float dy = event.getY() - downY;
        View target = getTarget();
        if (dy > touchSlop && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
            return 1;
        }
        if (-dy > touchSlop && enableLoadmore && (target == null || !target.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event);
            if (pull > 0) {
                startRefresh();
            } else if (pull < 0) {
                startLoadMore();
            }
        }
        return true;
    }

    /** Auto load-more watches a RecyclerView target, the kind that the screens using it hold. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = getTarget();
        if (target instanceof RecyclerView) {
            scrolledList = (RecyclerView) target;
            scrolledList.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrolledList != null) {
            scrolledList.removeOnScrollListener(scrollListener);
            scrolledList = null;
        }
        super.onDetachedFromWindow();
    }
}
