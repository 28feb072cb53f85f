// Stand-in for TwinklingRefreshLayout: wraps exactly one scrolling child (the list). Pulling down at
// its top refreshes, pulling up at its end loads more; the header view shows while refreshing.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int pullDistance;
    private View header;
    private RefreshListenerAdapter listener;
    private boolean refreshing, loading, pulled;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setHeaderView(View view) {
        removeView(header);
        header = view;
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loading = false;
    }

    /** Fires refresh or load-more once per gesture; true once this layout has taken the gesture. */
    private boolean pull(MotionEvent e) {
        View list = getChildAt(0);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulled = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled) {
            float dy = e.getY() - downY;
            // Refresh or load-more fires as soon as the finger passes three touch slops, without
            // moving the list or waiting for release, where the library drags the content and acts
            // on release.
            if (dy > pullDistance && !list.canScrollVertically(-1)) {
                pulled = true;
                startRefresh();
            } else if (dy < -pullDistance && !list.canScrollVertically(1)) {
                pulled = true;
                if (!loading && !refreshing && listener != null) {
                    loading = true;
                    listener.onLoadMore(this);
                }
            }
        }
        return pulled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        return true;
    }
}
