/*
 * ButterKnife binding for BookForgetPsdActivity. The constructor looks up each annotated view by
 * id under the given root and writes it into the activity's package-private field, and unbind
 * clears those fields again. The one-argument constructor uses the activity's decor view as the
 * root. unbind may run only once: the target reference is cleared first, so a second call throws.
 */
package com.velnomex.loan.market.bookkeep.activity;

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

public class BookForgetPsdActivity_ViewBinding implements Unbinder {
  private BookForgetPsdActivity target;

  @UiThread
  public BookForgetPsdActivity_ViewBinding(BookForgetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookForgetPsdActivity_ViewBinding(BookForgetPsdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type. A layout that drops any of these ids therefore fails at bind time in
    // onCreate.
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
    // Copying target to a local before nulling this.target lets the fields still be cleared while
    // the binding is marked as used.
    BookForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the bound view fields; etImageVcode and the keyboard flag are left as they are.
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
