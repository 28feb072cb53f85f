/*
 * Contract for choosing an account type. The view shows the available types and supplies a name
 * and a type string. The presenter loads the types and creates the account, and creatSuccess is
 * the view's callback.
 */
package com.velnomex.loan.market.bookkeep.constant;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.bookkeep.bean.UserAccountTypeBean;

import java.util.List;

public interface UserAccountTypeConstant {

  interface View extends BaseView {
    void showType(List<UserAccountTypeBean.DataBean.ItemsBean> beanList);

    String getName();

    String getType();

    void creatSuccess();
  }

  interface Presenter extends BasePresenter {
    void getTypeData();

    void creatAccount();
  }
}
