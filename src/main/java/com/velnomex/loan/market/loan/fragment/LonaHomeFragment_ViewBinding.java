/*
 * Binds LonaHomeFragment's list and refresh layout from its inflated view and clears them on
 * unbind. The fragment gets this object from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.velnomex.loan.market.loan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velnomex.loan.market.R;

public class LonaHomeFragment_ViewBinding implements Unbinder {
  private LonaHomeFragment target;

  /**
   * Each id must exist in the layout with the matching type, otherwise the lookup fails.
   */
  @UiThread
  public LonaHomeFragment_ViewBinding(LonaHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
  }

  /**
   * A second call throws IllegalStateException because the target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    LonaHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tkRefresh = null;
  }
}
