/*
 * Wires ChangePsdActivity's annotated fields to views found under a root view and clears them
 * again on unbind. Construction fills every field, unbind nulls every field and the target, and a
 * second unbind fails.
 */
package com.velnomex.loan.market.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;
import com.velnomex.loan.market.view.DelEditText;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent, and the quoted field name goes into that error. Only
    // viewLine stays a plain View; the other fields are also checked against their declared class.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", DelEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_phone, "field 'tlPhone'", TextInputLayout.class);
    target.etUserPsd = Utils.findRequiredViewAsType(source, R.id.et_user_psd, "field 'etUserPsd'", DelEditText.class);
    target.tlPsd = Utils.findRequiredViewAsType(source, R.id.tl_psd, "field 'tlPsd'", TextInputLayout.class);
    target.etConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'etConfirmPsd'", DelEditText.class);
    target.tlConfirmPsd = Utils.findRequiredViewAsType(source, R.id.tl_confirm_psd, "field 'tlConfirmPsd'", TextInputLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePsdActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.viewLine = null;
    target.etOldPsd = null;
    target.tlPhone = null;
    target.etUserPsd = null;
    target.tlPsd = null;
    target.etConfirmPsd = null;
    target.tlConfirmPsd = null;
    target.btnConfirm = null;
    target.llStepOne = null;
    target.llView = null;
  }
}
