/*
 * Logs the user out through the Api singleton's LoginOut call and reports the outcome to the
 * settings view. A response whose code is not the success code is turned into an ApiException
 * inside the filter, so it reaches the error consumer instead of the success consumer. The request
 * runs on the io scheduler and its callbacks on the main thread. The subscription is registered
 * with addDisposable and a loading dialog is shown before the request starts. On success, shared
 * preferences are cleared before the view is told that logout succeeded.
 */
package com.velnomex.loan.market.user.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.app.APP;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.LoginOutBean;
import com.velnomex.loan.market.user.constact.SystemSettingContact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class SystemSettingPresenter extends BasePresenterImpl<SystemSettingContact.view>
        implements SystemSettingContact.presenter {

    private String tmiId;

    public SystemSettingPresenter(SystemSettingContact.view view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginOut() {
                Api.getInstance()
                .LoginOut()
                .filter(new Predicate<LoginOutBean>() {
                    @Override
                    public boolean test(LoginOutBean loginOutBean) throws Exception {
                        if (!Constant.SUCCESS_CODE.equals(loginOutBean.getCode())) {
                            throw new ApiException(loginOutBean.getMsg());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // doOnSubscribe sits downstream of subscribeOn, so it runs on the thread that
                    // called loginOut rather than on an io thread, which is why it can show the
                    // dialog directly.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .subscribe(new Consumer<LoginOutBean>() {
                    @Override
                    public void accept(LoginOutBean loginOutBean) throws Exception {
                        // The preferences are cleared before the view is notified, so whatever
                        // loginOutSuccess does runs after the clear.
                        SharePreUtils.deleShareAll(APP.getMyApplication());
                        view.dismissLoadingDialog();
                        view.loginOutSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This also handles the ApiException thrown by the filter, so a rejected
                        // logout shows the server's message through ExceptionHelper.
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });

    }

}
