/*
 * Gives the bookkeeping home fragment its fifteen bound views and later releases them, following
 * the Butter Knife binder contract. The constructor looks up every view in the inflated hierarchy
 * by resource id and stores it straight into the fragment's fields. unbind() clears those fields
 * again. Construct it once after inflation and call unbind() once, because a second call throws.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BookkeepHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind(), and that null marks the
   * binding as spent.
   */
  private BookkeepHomeFragment target;

  @UiThread
  public BookkeepHomeFragment_ViewBinding(BookkeepHomeFragment target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the layout, or a view of another class, fails
    // here with an exception that quotes the field description string.
    target.tvMonthOut = Utils.findRequiredViewAsType(source, R.id.tv_month_out, "field 'tvMonthOut'", TextView.class);
    target.tvMonthOutCome = Utils.findRequiredViewAsType(source, R.id.tv_month_out_come, "field 'tvMonthOutCome'", TextView.class);
    target.tvMonthInCome = Utils.findRequiredViewAsType(source, R.id.tv_month_in_come, "field 'tvMonthInCome'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivRecordByDay = Utils.findRequiredViewAsType(source, R.id.iv_record_by_day, "field 'ivRecordByDay'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.tvTopOutAndCome = Utils.findRequiredViewAsType(source, R.id.tv_top_out_and_come, "field 'tvTopOutAndCome'", TextView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind() hits
    // the null check instead of clearing the fragment twice.
    BookkeepHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding the destroyed view hierarchy while the
    // fragment instance itself lives on.
    target.tvMonthOut = null;
    target.tvMonthOutCome = null;
    target.tvMonthInCome = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.ivRecordByDay = null;
    target.llTime = null;
    target.toolBar = null;
    target.layoutAppbar = null;
    target.recyclerView = null;
    target.llParent = null;
    target.swipeRefresh = null;
    target.tvTopTime = null;
    target.tvTopOutAndCome = null;
    target.llTopTitle = null;
  }
}
