/*
 * Fills BriefIntroductionActivity's tvDes field: the constructor finds tv_des in a root view,
 * which defaults to the window's decor view, and unbind sets the field back to null.
 */
package com.velnomex.loan.market.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BriefIntroductionActivity_ViewBinding implements Unbinder {
  private BriefIntroductionActivity target;

  @UiThread
  public BriefIntroductionActivity_ViewBinding(BriefIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BriefIntroductionActivity_ViewBinding(BriefIntroductionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BriefIntroductionActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
  }
}
