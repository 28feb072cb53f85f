/*
 * Binds RecordMoneyActivity's recyclerView and moneyView. The constructor looks each one up by id
 * under a root view, and unbind() sets both to null. Binding may be cleared only once.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;
import com.velnomex.loan.market.view.MoneyView;

public class RecordMoneyActivity_ViewBinding implements Unbinder {
  private RecordMoneyActivity target;

  @UiThread
  public RecordMoneyActivity_ViewBinding(RecordMoneyActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordMoneyActivity_ViewBinding(RecordMoneyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'", MoneyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMoneyActivity target = this.target;
    // A repeated unbind() throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moneyView = null;
  }
}
