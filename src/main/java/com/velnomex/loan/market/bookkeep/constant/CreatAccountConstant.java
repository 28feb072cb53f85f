/*
 * Contract for creating an account. The view supplies name, type and amount as strings, and
 * creatSuccess is its callback for a finished creation.
 */
package com.velnomex.loan.market.bookkeep.constant;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

public interface CreatAccountConstant {

  interface View extends BaseView {
    void creatSuccess();

    String getName();

    String getType();

    String getAmount();
  }

  interface Presenter extends BasePresenter {
    void creatAccount();
  }
}
