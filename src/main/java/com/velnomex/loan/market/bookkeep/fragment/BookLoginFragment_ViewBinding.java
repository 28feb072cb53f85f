/*
 * Binds the login fragment's phone and password inputs, their wrapping layouts, the login button
 * and the forgot-password text to the fragment's fields, and clears them later. ButterKnife.bind
 * creates this object after inflation, and unbind may run only once, after which those fields are
 * null.
 */
package com.velnomex.loan.market.bookkeep.fragment;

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

public class BookLoginFragment_ViewBinding implements Unbinder {
  private BookLoginFragment target;

  /**
   * Each lookup fails at once if the layout lacks the id or the view has another type, and the
   * quoted field name goes into that error.
   */
  @UiThread
  public BookLoginFragment_ViewBinding(BookLoginFragment target, View source) {
    this.target = target;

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
    BookLoginFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.tlPhone = null;
    target.etUserPsd = null;
    target.tlPassword = null;
    target.btnLogin = null;
    target.tvForgetPsd = null;
  }
}
