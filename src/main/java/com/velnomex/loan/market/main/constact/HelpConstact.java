/*
 * Pairs a view with a presenter exposing getDataInfo. The view reports a type, shows a content
 * string and exposes a Context.
 */
package com.velnomex.loan.market.main.constact;

import android.content.Context;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

public interface HelpConstact {
    interface View extends BaseView{

        String getType();

        void showInfo(String content);

        Context getContext();
    }
    interface Presenter extends BasePresenter{

        void getDataInfo();
    }
}
