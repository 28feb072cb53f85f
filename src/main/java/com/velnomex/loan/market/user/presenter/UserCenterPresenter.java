/*
 * Loads the user's profile for the user-center view, but only when the stored login flag is set;
 * otherwise it shows the not-logged-in state and sends no request. The request runs on the io
 * scheduler with results on the main thread, and its disposable is handed to addDisposable. A
 * success code passes the result to showUserInfoData, while any other code or any error falls back
 * to showDefault.
 */
package com.velnomex.loan.market.user.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.user.bean.UserInfoBean;
import com.velnomex.loan.market.user.constact.UserCenterConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserCenterPresenter extends BasePresenterImpl<UserCenterConstact.view>
        implements UserCenterConstact.presenter {

    public UserCenterPresenter(UserCenterConstact.view view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserInfo() {
        // A missing flag reads as false, so a user who has never logged in gets showNotLogin.
        boolean isLogin = SharePreUtils.getBoolean(view.getContext(), Constant.SP_IS_LOGIN, false);
        if (!isLogin){
            view.showNotLogin();
            return;
        }
        Api.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        if (Constant.SUCCESS_CODE.equals(userInfoBean.getCode())){
                            view.showUserInfoData(userInfoBean.getResult());
                        }else {
                            view.showDefault();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showDefault();
                        // The text that ExceptionHelper returns is not shown here, so a failure
                        // appears only as the default view.
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }
}
