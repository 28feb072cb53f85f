/*
 * Contract for the record-entry screen. The view shows category types and the user's accounts, and
 * it exposes each field of a new record: type, category, amount as a double, note, account id and
 * record time. recordSuccess is its completion callback, and the presenter exposes only
 * getTypeData.
 */
package com.velnomex.loan.market.bookkeep.constant;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyTypeBean;

import java.util.List;

public interface RecordMoneyTypeConstant {

  interface View extends BaseView {

    void showType(List<RecordMoneyTypeBean.DataBean.ItemsBean> typeList);

    void setAccount(List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> list);

    String getType();

    String getCategoery();

    double getAmount();

    String getNote();

    String getAccountId();

    String getRecordTime();

    void recordSuccess();
  }

  interface Presenter extends BasePresenter {

    void getTypeData();
  }
}
