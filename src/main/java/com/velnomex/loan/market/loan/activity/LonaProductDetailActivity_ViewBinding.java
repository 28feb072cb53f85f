/*
 * Fills LonaProductDetailActivity's three view fields. The constructor looks up recycler_view,
 * btn_confirm and view_line in the given root, using the window's decor view when none is given.
 * unbind sets the fields to null and drops the activity reference. Call unbind once per instance
 * only, because a second call throws IllegalStateException.
 */
package com.velnomex.loan.market.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class LonaProductDetailActivity_ViewBinding implements Unbinder {
  private LonaProductDetailActivity target;

  @UiThread
  public LonaProductDetailActivity_ViewBinding(LonaProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LonaProductDetailActivity_ViewBinding(LonaProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // view_line only has to exist; there is no type check because the field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LonaProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnConfirm = null;
    target.viewLine = null;
  }
}
