/*
 * Binds RecordListByDayActivity's six @BindView fields. The constructor looks each view up by id
 * under a root view and assigns it to the matching field. unbind() clears the fields again and may
 * run only once.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.velnomex.loan.market.R;

public class RecordListByDayActivity_ViewBinding implements Unbinder {
  private RecordListByDayActivity target;

  @UiThread
  public RecordListByDayActivity_ViewBinding(RecordListByDayActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordListByDayActivity_ViewBinding(RecordListByDayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name goes into that error message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvTitleYear = Utils.findRequiredViewAsType(source, R.id.tv_title_year, "field 'tvTitleYear'", TextView.class);
    target.tvTitleMonth = Utils.findRequiredViewAsType(source, R.id.tv_title_month, "field 'tvTitleMonth'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListByDayActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the fields, so the check above trips on any later call.
    this.target = null;

    target.calendarView = null;
    target.rvContent = null;
    target.calendarLayout = null;
    target.tvTitleYear = null;
    target.tvTitleMonth = null;
    target.llTitle = null;
  }
}
