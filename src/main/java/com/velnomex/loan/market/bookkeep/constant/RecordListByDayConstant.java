/*
 * Contract for a record list screen. The view supplies a month string and accepts two lists of
 * BookKeepHomeMultiBean rows, one through setData and one through setMonthData. The presenter
 * exposes a single getData call.
 */
package com.velnomex.loan.market.bookkeep.constant;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;

import java.util.List;

public interface RecordListByDayConstant {

  interface View extends BaseView {

    void setData(List<BookKeepHomeMultiBean> list);

    void setMonthData(List<BookKeepHomeMultiBean> list);

    String getMonth();
  }

  interface Presenter extends BasePresenter {

    void getData();
  }
}
