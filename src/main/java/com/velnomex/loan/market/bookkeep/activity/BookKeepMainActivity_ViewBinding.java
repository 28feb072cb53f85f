/*
 * ButterKnife binding for BookKeepMainActivity. The constructor fills the activity's ten
 * package-private view fields from the given root, which defaults to the decor view, and unbind
 * nulls them again. A second unbind throws, because target is cleared first.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class BookKeepMainActivity_ViewBinding implements Unbinder {
  private BookKeepMainActivity target;

  @UiThread
  public BookKeepMainActivity_ViewBinding(BookKeepMainActivity target) {
    // Using the decor view as the root means the lookups search the whole window once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookKeepMainActivity_ViewBinding(BookKeepMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or names a view of another type. A missing view
    // therefore fails here, at bind time, rather than later in initView.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookKeepMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, including the pager, so none of those views
    // stays reachable through it after unbind.
    target.vpContent = null;
    target.ivDetail = null;
    target.ivChart = null;
    target.ivRecord = null;
    target.ivAccount = null;
    target.ivMine = null;
    target.llDetail = null;
    target.llChart = null;
    target.llAccount = null;
    target.llMine = null;
  }
}
