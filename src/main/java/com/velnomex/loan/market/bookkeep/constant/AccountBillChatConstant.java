/*
 * Pairs the view and presenter of the bill chart screen. The view exposes the selected type and
 * time period and receives an AccountBillBean through showBillListData. The presenter has a single
 * fetch call, getAccountBillData.
 */
package com.velnomex.loan.market.bookkeep.constant;

import android.content.Context;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.bookkeep.bean.AccountBillBean;

public interface AccountBillChatConstant {
  interface View extends BaseView {
    void showBillListData(AccountBillBean bean);

    String getType();

    String getTimeType();

    Context getContext();
  }

  interface Presenter extends BasePresenter {
    void getAccountBillData();
  }
}
