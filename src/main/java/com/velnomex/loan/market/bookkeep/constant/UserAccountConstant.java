/*
 * Contract for the user account screen. The view accepts AccountListMultiBean title and content
 * rows and an AccountAssetsBean summary, and it exposes the selected account's id, type, parent
 * type, name and amount as strings. The presenter lists accounts, deletes one, changes an
 * account's money and fetches the asset summary.
 */
package com.velnomex.loan.market.bookkeep.constant;

import android.content.Context;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.bookkeep.bean.AccountAssetsBean;
import com.velnomex.loan.market.bookkeep.bean.AccountListMultiBean;

import java.util.List;

public interface UserAccountConstant {
  interface View extends BaseView {
    void showList(List<AccountListMultiBean> list);

    void delSuccess();

    String getAccountId();

    String getType();

    String getName();

    String getAmount();

    String getParentType();

    Context getContext();

    void finishRefresh();

    void showAccountAssets(AccountAssetsBean.DataBean bean);
  }

  interface Presenter extends BasePresenter {
    void getUserAccountList();

    void delAccount();

    void changeAccountMoney();

    void getAccountAssets();
  }
}
