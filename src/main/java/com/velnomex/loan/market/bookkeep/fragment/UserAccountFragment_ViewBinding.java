/*
 * Wires the views of a fragment's layout into that fragment's fields and releases them again. The
 * constructor looks up each view in the given root by resource id and assigns it to the matching
 * target field; unbind nulls those same fields and drops the target, so it must be called once,
 * after the constructor, when the view is torn down.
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

public class UserAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private UserAccountFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from source or the view
   * is not of the requested class, so the layout must contain all ten views.
   */
  @UiThread
  public UserAccountFragment_ViewBinding(UserAccountFragment target, View source) {
    this.target = target;

    target.tvNetAssetsValue = Utils.findRequiredViewAsType(source, R.id.tv_net_assets_value, "field 'tvNetAssetsValue'", TextView.class);
    target.tvAssetsValue = Utils.findRequiredViewAsType(source, R.id.tv_assets_value, "field 'tvAssetsValue'", TextView.class);
    target.ivCreatAccount = Utils.findRequiredViewAsType(source, R.id.iv_creat_account, "field 'ivCreatAccount'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvFuzhai = Utils.findRequiredViewAsType(source, R.id.tv_fuzhai, "field 'tvFuzhai'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding references to its old views after
    // unbinding.
    target.tvNetAssetsValue = null;
    target.tvAssetsValue = null;
    target.ivCreatAccount = null;
    target.llTime = null;
    target.toolBar = null;
    target.layoutAppbar = null;
    target.recyclerView = null;
    target.llParent = null;
    target.tvFuzhai = null;
    target.swipeRefresh = null;
  }
}
