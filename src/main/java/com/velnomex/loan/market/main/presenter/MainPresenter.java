/*
 * Loads the news categories on the io scheduler and hands them to the main view. Any reply whose
 * code is not 200 is turned into an ApiException inside the filter. The subscription is registered
 * with addDisposable, and errors become a short toast built by ExceptionHelper.
 */
package com.velnomex.loan.market.main.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.NewsTypeBean;
import com.velnomex.loan.market.main.constact.MainConstact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenterImpl<MainConstact.MainView> implements MainConstact.MainPresenter {
    public MainPresenter(MainConstact.MainView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getNewsType() {
        Api.getInstance().getNewsCategorys().subscribeOn(Schedulers.io()).filter(new Predicate<NewsTypeBean>() {
            @Override
            public boolean test(NewsTypeBean newsTypeBean) throws Exception {
                // Throwing rather than returning false sends the API message to the error
                // consumer, so the view is not updated.
                if (newsTypeBean.getCode()!=200){
                    throw new ApiException(newsTypeBean.getMsg());
                }
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribe(new Consumer<NewsTypeBean>() {
            @Override
            public void accept(NewsTypeBean newsTypeBean) throws Exception {
                // Only getData() reaches the view; the code and message are dropped once the
                // filter has passed.
                view.showType(newsTypeBean.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });

    }
}
