/*
 * Assigns LoginFragment's six bound fields from the inflated fragment layout and nulls them again
 * on unbind. unbind clears target first, so a second call finds null and throws
 * IllegalStateException instead of touching the fragment again.
 */
package com.velnomex.loan.market.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has a different class, so the
    // layout must contain all six ids.
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_phone, "field 'tlPhone'", TextInputLayout.class);
    target.etUserPsd = Utils.findRequiredViewAsType(source, R.id.et_user_psd, "field 'etUserPsd'", EditText.class);
    target.tlPassword = Utils.findRequiredViewAsType(source, R.id.tl_password, "field 'tlPassword'", TextInputLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeated unbind.
    this.target = null;

    target.etUserPhone = null;
    target.tlPhone = null;
    target.etUserPsd = null;
    target.tlPassword = null;
    target.btnLogin = null;
    target.tvForgetPsd = null;
  }
}
