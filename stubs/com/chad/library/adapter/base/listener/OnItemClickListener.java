// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemClickListener: an item-touch listener
// that reports a tap on a data row (by data position) to onSimpleItemClick.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap here is an up event within touch slop of the down point, with no hold-time limit or press
 * highlight, unlike the library's gesture-detector click listener.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int position = child == null ? -1 : rv.getChildLayoutPosition(child) - adapter.getHeaderLayoutCount();
            if (position >= 0 && position < adapter.getData().size()) {
                onSimpleItemClick(adapter, child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
