/*
 * Binds BillChatFragment's five annotated view fields to views in an inflated layout and clears
 * them again. The constructor fills each field with a required, type-checked lookup. unbind drops
 * the fragment reference first and then nulls every field, so a second unbind throws
 * IllegalStateException instead of touching an already cleared fragment.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BillChatFragment_ViewBinding implements Unbinder {
  private BillChatFragment target;

  @UiThread
  public BillChatFragment_ViewBinding(BillChatFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here at bind time rather
    // than later with a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillChatFragment target = this.target;
    // The target is cleared before the fields, so this check is what makes repeated unbind calls
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioGroup = null;
    target.tvTitle = null;
    target.toolBarTitle = null;
    target.toolBar = null;
  }
}
