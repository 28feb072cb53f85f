/*
 * Binds ForgetPsdActivity's eleven annotated fields from a root view and clears them on unbind.
 * Every lookup must succeed, and unbind may be called once, after which the target reference is
 * gone too.
 */
package com.velnomex.loan.market.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private ForgetPsdActivity target;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // Searches from the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    // Each call checks that the id exists and that the view is of the stated class, naming the
    // field in the error otherwise.
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_phone, "field 'tlPhone'", TextInputLayout.class);
    target.etUserVcode = Utils.findRequiredViewAsType(source, R.id.et_user_vcode, "field 'etUserVcode'", EditText.class);
    target.etUserPsd = Utils.findRequiredViewAsType(source, R.id.et_user_psd, "field 'etUserPsd'", EditText.class);
    target.tlPsd = Utils.findRequiredViewAsType(source, R.id.tl_psd, "field 'tlPsd'", TextInputLayout.class);
    target.etConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'etConfirmPsd'", EditText.class);
    target.tlConfirmPsd = Utils.findRequiredViewAsType(source, R.id.tl_confirm_psd, "field 'tlConfirmPsd'", TextInputLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.tvVcode = Utils.findRequiredViewAsType(source, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a later unbind sees null and throws.
    this.target = null;

    // Only the bound views are nulled; etImageVcode, which the dialog fills in, is left as it is.
    target.etUserPhone = null;
    target.tlPhone = null;
    target.etUserVcode = null;
    target.etUserPsd = null;
    target.tlPsd = null;
    target.etConfirmPsd = null;
    target.tlConfirmPsd = null;
    target.btnConfirm = null;
    target.llStepOne = null;
    target.tvVcode = null;
    target.llView = null;
  }
}
