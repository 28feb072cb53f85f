/*
 * Binds the two views of NewsCollectionListActivity by ID to its fields and later sets those
 * fields back to null. The activity's Unbinder field holds the instance, and onDestroy calls
 * unbind. Unbind can run only once.
 */
package com.velnomex.loan.market.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velnomex.loan.market.R;

public class NewsCollectionListActivity_ViewBinding implements Unbinder {
  private NewsCollectionListActivity target;

  @UiThread
  public NewsCollectionListActivity_ViewBinding(NewsCollectionListActivity target) {
    // With no root view given, lookup starts from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCollectionListActivity_ViewBinding(NewsCollectionListActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type, and the error message names the
    // field, here 'rvNews'.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCollectionListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
    target.tkRefresh = null;
  }
}
