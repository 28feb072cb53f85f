/*
 * Binds BookLoginAndRegisterActivity's tab strip, pager and close icon by id from a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the activity's window
 * decor view as the root, so it only finds views once the content view is set.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BookLoginAndRegisterActivity_ViewBinding implements Unbinder {
  private BookLoginAndRegisterActivity target;

  @UiThread
  public BookLoginAndRegisterActivity_ViewBinding(BookLoginAndRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookLoginAndRegisterActivity_ViewBinding(BookLoginAndRegisterActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the string
    // names the field in that error.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TabLayout.class);
    target.vpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'vpLabel'", ViewPager.class);
    target.ivLoginOut = Utils.findRequiredViewAsType(source, R.id.iv_login_out, "field 'ivLoginOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLoginAndRegisterActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.vpLabel = null;
    target.ivLoginOut = null;
  }
}
