/*
 * Wires BookUserInfoActivity's rename row, password row and logout button by id, from the decor
 * view or a given root. unbind nulls those fields so the activity keeps no view references
 * afterwards.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BookUserInfoActivity_ViewBinding implements Unbinder {
  private BookUserInfoActivity target;

  @UiThread
  public BookUserInfoActivity_ViewBinding(BookUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookUserInfoActivity_ViewBinding(BookUserInfoActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not the stated class.
    target.llChangeName = Utils.findRequiredViewAsType(source, R.id.ll_change_name, "field 'llChangeName'", LinearLayout.class);
    target.llChangePsd = Utils.findRequiredViewAsType(source, R.id.ll_change_psd, "field 'llChangePsd'", LinearLayout.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookUserInfoActivity target = this.target;
    // Guards against unbinding twice, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChangeName = null;
    target.llChangePsd = null;
    target.btnLoginOut = null;
  }
}
