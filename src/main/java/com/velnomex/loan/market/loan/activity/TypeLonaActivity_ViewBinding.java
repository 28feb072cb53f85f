/*
 * Fills TypeLonaActivity's recycler_view and tk_refresh fields from a root view, which defaults to
 * the window's decor view. findRequiredViewAsType throws if either id is missing or has another
 * type. unbind sets both fields to null and drops the activity reference.
 */
package com.velnomex.loan.market.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velnomex.loan.market.R;

public class TypeLonaActivity_ViewBinding implements Unbinder {
  private TypeLonaActivity target;

  @UiThread
  public TypeLonaActivity_ViewBinding(TypeLonaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeLonaActivity_ViewBinding(TypeLonaActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeLonaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.tkRefresh = null;
  }
}
