/*
 * Holds two view/presenter pairs. MainView receives a list of type strings through showType, next
 * to MainPresenter.getNewsType. WelcomView exposes navigation methods for
 * WelcomPresenter.setStartType to choose between.
 */
package com.velnomex.loan.market.main.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

import java.util.List;

public interface MainConstact {
    interface MainView extends BaseView {
        void showType(List<String> data);
    }

    interface MainPresenter extends BasePresenter {
        void getNewsType();
    }

    interface WelcomView extends BaseView {
        void startNewsActivity();

        void startLonaActivity();

        void startLoginActivity();

        void startBookActivity();

        void showText(String text);

        void complect();

        /**
         * Activity already provides finish, so WelComeActivity satisfies this without its own
         * override.
         */
        void finish();
    }
    interface WelcomPresenter extends BasePresenter {
        void setStartType();
    }
}
