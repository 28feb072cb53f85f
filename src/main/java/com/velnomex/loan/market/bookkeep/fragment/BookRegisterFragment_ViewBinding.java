/*
 * Binds the registration fragment's twelve views, from the phone, code and password inputs to the
 * agreement checkbox and link, into its fields by id, and nulls them all on unbind. The fragment
 * calls ButterKnife.bind in onCreateView, which creates this object, and calls unbind in
 * onDestroyView, so the fields hold views only between those two callbacks.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BookRegisterFragment_ViewBinding implements Unbinder {
  private BookRegisterFragment target;

  /**
   * Lookups run in declaration order, and any missing id or wrong view type stops the binding with
   * an error naming the field, so the inflated layout must carry every id listed here.
   */
  @UiThread
  public BookRegisterFragment_ViewBinding(BookRegisterFragment target, View source) {
    this.target = target;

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
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRegisterFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw here rather than run
    // twice; the fragment must not touch its views after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.cbAgree = null;
    target.tvAgreement = null;
  }
}
