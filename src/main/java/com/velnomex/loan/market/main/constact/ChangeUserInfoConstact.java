/*
 * Pairs a view offering getUserName and a changeSuccess callback with a presenter exposing
 * changeUserName.
 */
package com.velnomex.loan.market.main.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

public interface ChangeUserInfoConstact {
    interface View extends BaseView{
        String getUserName();

        void changeSuccess();
    }
    interface Presenter extends BasePresenter{
        void changeUserName();
    }

}
