/*
 * Pairs a view offering getAccount, getPassWord and a loginSuccess callback with a presenter whose
 * login the view triggers.
 */
package com.velnomex.loan.market.main.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

public interface LoginConstact {
    interface View extends BaseView{

        String getAccount();

        String getPassWord();

        void loginSuccess();
    }
    interface Presenter extends BasePresenter{
        void login();
    }
}
