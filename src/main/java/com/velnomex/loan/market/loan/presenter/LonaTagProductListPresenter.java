/*
 * Loads the product list for the tag id that the view gives through getTagId. The request is built
 * from that id alone. A response code other than 200 becomes an ApiException in filter and goes to
 * the error consumer. A refresh replaces the view's list, while a load-more only ends the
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
import com.velnomex.loan.market.loan.constact.LonaTagProductListConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class LonaTagProductListPresenter extends BasePresenterImpl<LonaTagProductListConstact.View> implements LonaTagProductListConstact.Presenter {
    /**
     * Zero-based page index. It is set to 0 here and on each refresh, and load-more adds 1.
     */
    private int page;

    public LonaTagProductListPresenter(LonaTagProductListConstact.View view) {
        super(view);
        page = 0;
    }

    @SuppressLint("CheckResult")
    @Override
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
        // Only the tag id from the view goes into the request.
        Api.getInstance().getProductByTag(view.getTagId()).filter(new Predicate<NewLonaProductListBean>() {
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
            public void accept(NewLonaProductListBean newLonaProductListBean) throws Exception {
                switch (refreshType) {
                    case Constant.REFRESH_PULL:
                        // Clear, then show the new data, then stop the refresh indicator.
                        view.cleanData();
                        view.showNewsList(newLonaProductListBean.getData());
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        // The response data is not passed to the view here. Only the load-more
                        // indicator is ended.
                        view.completeLoadmore();
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                switch (refreshType) {
                    case Constant.REFRESH_PULL:
                        // A failed refresh still clears the list, so old results are not kept.
                        view.cleanData();
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        view.completeLoadmore();
                        break;
                }
                // The message returned by handleException is not shown.
                ExceptionHelper.handleException(throwable);
            }
        });
    }
}
