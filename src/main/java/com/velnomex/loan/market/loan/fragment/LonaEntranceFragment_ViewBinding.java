/*
 * Binds LonaEntranceFragment's annotated view fields to views in its inflated layout and clears
 * them again on unbind. ButterKnife.bind creates this object, and the fragment calls unbind from
 * onDestroyView.
 */
package com.velnomex.loan.market.loan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velnomex.loan.market.R;

public class LonaEntranceFragment_ViewBinding implements Unbinder {
  private LonaEntranceFragment target;

  /**
   * Looks up each id in source and casts it to the field's type. Utils.findRequiredViewAsType
   * fails if an id is missing from the layout or has another type, so each field must stay in step
   * with fragment_lona_entrance.
   */
  @UiThread
  public LonaEntranceFragment_ViewBinding(LonaEntranceFragment target, View source) {
    this.target = target;

    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    target.llSelectMoney = Utils.findRequiredViewAsType(source, R.id.ll_select_money, "field 'llSelectMoney'", LinearLayout.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvLimitRange = Utils.findRequiredViewAsType(source, R.id.tv_limit_range, "field 'tvLimitRange'", TextView.class);
    target.ivLimitRange = Utils.findRequiredViewAsType(source, R.id.iv_limit_range, "field 'ivLimitRange'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    target.ivSelectType = Utils.findRequiredViewAsType(source, R.id.iv_select_type, "field 'ivSelectType'", ImageView.class);
  }

  /**
   * Clears the stored target first, so a second call throws IllegalStateException instead of
   * silently repeating. It then nulls every bound field so the fragment holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LonaEntranceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectType = null;
    target.llSelectMoney = null;
    target.tvCate = null;
    target.tvLimitRange = null;
    target.ivLimitRange = null;
    target.recyclerView = null;
    target.tkRefresh = null;
    target.ivSelectType = null;
  }
}
