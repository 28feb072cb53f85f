/*
 * Declares the user-center contract: the presenter fetches user info, and the view shows the data,
 * a default state or a not-logged-in state, and supplies a Context.
 */
package com.velnomex.loan.market.user.constact;

import android.content.Context;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.user.bean.UserInfoBean;

public interface UserCenterConstact {

    interface presenter extends BasePresenter {
        void getUserInfo();
    }
    interface view extends BaseView {
        void showUserInfoData(UserInfoBean.ResultBean data);
        void showDefault();
        void showNotLogin();
        Context getContext();
    }
}
