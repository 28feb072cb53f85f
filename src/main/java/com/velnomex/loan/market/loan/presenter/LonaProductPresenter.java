/*
 * Loads the product list for the id that the view gives through getPlatformId. The request is
 * built from that id alone. A response code other than 200 becomes an ApiException in filter and
 * goes to the error consumer. A refresh replaces the view's list, while a load-more only ends the
 * load-more indicator. Results arrive on the main thread, and the subscription is passed to
 * addDisposable when it starts.
 */
package com.velnomex.loan.market.loan.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaProductConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class LonaProductPresenter extends BasePresenterImpl<LonaProductConstact.LonaProductView> implements LonaProductConstact.LonaProductPresenter {
    /**
     * Zero-based page index. Refresh resets it to 0 and load-more adds 1.
     */
    private int page;

    public LonaProductPresenter(LonaProductConstact.LonaProductView view) {
        super(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void getLonaProductList(final int refreshType) {
        // 101 = refresh, 102 = load more
        switch (refreshType) {
            case Constant.REFRESH_PULL:
                page = 0;
                break;
            case Constant.REFRESH_LOAD_MORE:
                page++;
                break;
        }
        // Only the platform id from the view goes into the request.
        Api.getInstance().getProductByLoanCateId(view.getPlatformId()).filter(new Predicate<NewLonaProductListBean>() {
            @Override
            public boolean test(NewLonaProductListBean bean) throws Exception {
                if (bean.getCode() != 200) {
                    throw new ApiException(bean.getMsg());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Registered as soon as the request starts.
                addDisposable(disposable);
            }
        }).subscribe(new Consumer<NewLonaProductListBean>() {
            @Override
            public void accept(NewLonaProductListBean bean) throws Exception {
                switch (refreshType) {
                    case Constant.REFRESH_PULL:
                        // The list is cleared before the new data is shown, and then the refresh
                        // indicator is stopped.
                        view.cleanData();
                        view.showNewsList(bean.getData());
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        // In this branch the response data is not passed to the view. Only the
                        // load-more indicator is ended.
                        view.completeLoadmore();
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                switch (refreshType) {
                    case Constant.REFRESH_PULL:
                        // A failed refresh leaves the list empty rather than showing the previous
                        // results.
                        view.cleanData();
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        view.completeLoadmore();
                        break;
                }
                // The returned message is not shown, so a failed request is visible only as an
                // empty list or an ended indicator.
                ExceptionHelper.handleException(throwable);
            }
        });
    }
}
