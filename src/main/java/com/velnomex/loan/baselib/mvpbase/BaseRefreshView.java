/*
 * View contract for lists that end refreshes, end load-mores and clear their data.
 */
package com.velnomex.loan.baselib.mvpbase;

public interface BaseRefreshView extends BaseView {
    void completeRefresh();

    void completeLoadmore();

    void cleanData();
}
