/*
 * Contract between the bookkeeping home screen and its presenter. The view takes a flat list of
 * title and content rows, income and expenditure totals and a finishRefresh signal, and it
 * supplies a time value. The presenter fetches data and deletes or changes one account book.
 */
package com.velnomex.loan.market.bookkeep.constant;

import android.content.Context;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;

import java.util.List;

public interface BookkeepHomeContact {
  interface view extends BaseView {
    void setData(List<BookKeepHomeMultiBean> list);

    String getTime();

    void setMoney(double income, double expenditure);

    Context getContext();

    void finishRefresh();
  }

  interface presenter extends BasePresenter {
    void getData();
    void delBook(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bookBean);
    void changeBook(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bookBean);
  }
}
