/*
 * Fetches the account types from the server and hands the response items to the view as received.
 * A non-success code is thrown as an ApiException in the filter, so the error consumer toasts its
 * handled message instead of updating the view.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.bean.UserAccountTypeBean;
import com.velnomex.loan.market.bookkeep.constant.UserAccountTypeConstant;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * The view is supplied at construction and reached through the inherited view field.
 */
public class UserAccountTypePresenter extends BasePresenterImpl<UserAccountTypeConstant.View> implements UserAccountTypeConstant.Presenter {

    public UserAccountTypePresenter(UserAccountTypeConstant.View view) {
        super(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void creatAccount() {

    }

    /**
     * 获取账户类型列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void getTypeData() {

        Api.getInstance().getAccountTypeBelong()
                .filter(new Predicate<UserAccountTypeBean>() {
                    @Override
                    public boolean test(UserAccountTypeBean userAccountTypeBean) throws Exception {
                        // The predicate either passes the response on or throws, so no response is
                        // dropped silently; the throw reaches the error consumer below.
                        if (!userAccountTypeBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(userAccountTypeBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(this.<UserAccountTypeBean>toMainThread())
                .subscribe(new Consumer<UserAccountTypeBean>() {
                    @Override
                    public void accept(UserAccountTypeBean userAccountTypeBean) throws Exception {

                        // Unlike RecordMoneyTypePresenter.getTypeData, the items are not filtered
                        // by type before showType receives them.
                        view.showType(userAccountTypeBean.getData().getItems());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures produce only a toast; showType is not called, so the view keeps
                        // whatever it showed before.
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }
}
