/*
 * Binds LoanFragment's webView field to the ProgressWebView with id web_view in the given root
 * view, and clears it again on unbind.
 */
package com.velnomex.loan.market.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.view.ProgressWebView;

public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  @UiThread
  public LoanFragment_ViewBinding(LoanFragment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a ProgressWebView, and names the field
    // in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
