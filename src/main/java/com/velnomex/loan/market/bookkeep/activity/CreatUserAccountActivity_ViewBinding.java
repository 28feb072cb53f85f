/*
 * Binds CreatUserAccountActivity's divider, two input fields and label by id from the decor view
 * or a given root. unbind clears each field once and refuses a second call.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class CreatUserAccountActivity_ViewBinding implements Unbinder {
  private CreatUserAccountActivity target;

  @UiThread
  public CreatUserAccountActivity_ViewBinding(CreatUserAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatUserAccountActivity_ViewBinding(CreatUserAccountActivity target, View source) {
    this.target = target;

    // Bound as a plain View, so no class check is made, only the presence of the id.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The typed lookups fail if the id is missing or the view is of another class.
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etRemainMoney = Utils.findRequiredViewAsType(source, R.id.et_remain_money, "field 'etRemainMoney'", EditText.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatUserAccountActivity target = this.target;
    // target is nulled first, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.etAccountName = null;
    target.etRemainMoney = null;
    target.tvAccountName = null;
  }
}
