/*
 * Pairs a view with a presenter. The view exposes getOldPsd, getPsd and getComfirmPsd plus a
 * changeSuccess callback, and the presenter's changePsd triggers the change.
 */
package com.velnomex.loan.market.main.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

public interface ChangePsdConstact  {
    interface View extends BaseView{

        void changeSuccess();

        String getComfirmPsd();

        String getPsd();

        String getOldPsd();
    }
    interface Presenter extends BasePresenter{
        void changePsd();
    }
}
