/*
 * Binds LonaProductFragment's recyclerView field to the RecyclerView with id recycler_view in the
 * root view, and clears it on unbind.
 */
package com.velnomex.loan.market.loan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class LonaProductFragment_ViewBinding implements Unbinder {
  private LonaProductFragment target;

  @UiThread
  public LonaProductFragment_ViewBinding(LonaProductFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and nulled before its field is cleared, so a repeated unbind throws
    // instead of clearing twice.
    LonaProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
