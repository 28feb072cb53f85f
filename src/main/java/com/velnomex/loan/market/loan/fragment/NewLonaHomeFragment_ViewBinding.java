/*
 * Fills the home fragment's seven view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and casts it, failing with a message that names the field
 * if a view is absent or of another type. unbind nulls every field and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.velnomex.loan.market.loan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;
import com.youth.banner.Banner;

public class NewLonaHomeFragment_ViewBinding implements Unbinder {
  private NewLonaHomeFragment target;

  @UiThread
  public NewLonaHomeFragment_ViewBinding(NewLonaHomeFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised for a missing or mistyped view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_lona_home, "field 'banner'", Banner.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TabLayout.class);
    target.vpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'vpLabel'", ViewPager.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLonaHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call fail at the check above.
    this.target = null;

    target.banner = null;
    target.rvType = null;
    target.tableLayout = null;
    target.vpLabel = null;
    target.nestScroll = null;
    target.layoutAppbar = null;
    target.swipeRefreshLayout = null;
  }
}
