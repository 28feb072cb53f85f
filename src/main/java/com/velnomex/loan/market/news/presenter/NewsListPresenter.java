/*
 * Fetches one news category page by page for a NewsListContact.View, using the category id the
 * view supplies. A page counter shared across calls is reset on refresh and advanced on load-more
 * before each request. The response code is checked on the io thread and results are applied on
 * the main thread, replacing the list on refresh and appending on load-more.
 */
package com.velnomex.loan.market.news.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.news.bean.NewListBean;
import com.velnomex.loan.market.news.constact.NewsListContact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class NewsListPresenter extends BasePresenterImpl<NewsListContact.View> implements NewsListContact.Presenter {


    /**
     * Pages are numbered from 1 here. A refresh resets the counter to 1, so the first load-more
     * asks for page 2.
     */
    private int page = 1;
    public NewsListPresenter(NewsListContact.View view) {
        super(view);
    }


    @SuppressLint("CheckResult")
    @Override
    public void getNewsList(final int pageFlag) {
        switch (pageFlag) {
            case Constant.REFRESH_PULL:
                page = 1;
                break;
            case Constant.REFRESH_LOAD_MORE:
                // The page advances before the request and is rolled back if the request fails.
                page++;
                break;
            default:
                break;
        }

        // Example: after a refresh and one load-more, the call is getNewsList(categoryId,
        // PAGE_SIZE, 2).
        Api.getInstance().getNewsList(view.getCategoryId(), Constant.PAGE_SIZE, page)
                .filter(new Predicate<NewListBean>() {
                    @Override
                    public boolean test(NewListBean newListBean) throws Exception {
                        // A code other than 200 becomes an ApiException, so a failed response
                        // reaches the error consumer, which rolls the page back there.
                        if (newListBean.getCode() != 200) {
                            throw new ApiException(newListBean.getMsg());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<NewListBean>() {
                    @Override
                    public void accept(NewListBean newListBean) throws Exception {
                        switch (pageFlag) {
                            case Constant.REFRESH_PULL:
                                // cleanData then showNewsList replaces whatever was shown. If
                                // getData returns null, the call throws inside this consumer and
                                // the error is routed to the error consumer.
                                view.cleanData();
                                view.showNewsList(newListBean.getData().getList());
                                view.completeRefresh();
                                break;
                            case Constant.REFRESH_LOAD_MORE:
                                // Load-more appends the page to the rows already shown and then
                                // ends the load-more state.
                                view.addData(newListBean.getData().getList());
                                view.completeLoadmore();
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        switch (pageFlag) {
                            case Constant.REFRESH_PULL:
                                // A failed refresh empties the list instead of keeping the old
                                // rows.
                                view.cleanData();
                                view.completeRefresh();
                                break;
                            case Constant.REFRESH_LOAD_MORE:
                                // Undoes the increment made before the request: a failed fetch of
                                // page 3 leaves page at 2, so the next load-more tries page 3
                                // again.
                                page--;
                                view.completeLoadmore();
                                break;
                            default:
                                break;
                        }
                        //异常处理
                        ExceptionHelper.handleException(throwable);

                    }
                });
    }
}
