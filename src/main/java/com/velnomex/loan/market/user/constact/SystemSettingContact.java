/*
 * Groups the contracts of two screens: a settings presenter/view pair for logout with its success
 * callback, and a web presenter/view pair for page type, URL, toolbar title and about content.
 */
package com.velnomex.loan.market.user.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;

public interface SystemSettingContact {

    interface presenter extends BasePresenter {
        void loginOut();
    }

    interface view extends BaseView {
        void loginOutSuccess();
    }

    interface WebPresenter extends BasePresenter {
        void setLayOut();
    }

    interface WebView extends BaseView {
        int getType();
        void showWebContent(String url);
        void setToolBar(String title);
        String getAboutContent();
    }
}
