/*
 * Loads the device's collected news page by page and feeds it to a NewsCollectionListView. One
 * request bean is kept for the presenter's whole life; each call sets the offset and device token
 * on it and posts it as JSON. The response code is checked on the io thread and results are
 * delivered on the main thread. Refresh replaces the list and load-more appends to it, while the
 * offset stays shared between calls.
 */
package com.velnomex.loan.market.news.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.news.bean.CollectionNewListRequestBean;
import com.velnomex.loan.market.news.bean.CollectionNewsListBean;
import com.velnomex.loan.market.news.constact.NewsListContact;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.utils.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsCollectionListPresenter extends BasePresenterImpl<NewsListContact.NewsCollectionListView> implements NewsListContact.NewsCollectionListPresenter {

    /**
     * The offset starts at 0, unlike NewsListPresenter's page, which starts at 1. Pull-to-refresh
     * resets it to 0 and each load-more adds one.
     */
    private int page = 0;
    private CollectionNewListRequestBean collectionNewListRequestBean;                        //收藏新闻请求参数实体类


    public NewsCollectionListPresenter(NewsListContact.NewsCollectionListView view) {
        super(view);
        // The limit is set once; only the token and offset change per request.
        collectionNewListRequestBean = new CollectionNewListRequestBean();
        //这是条数
        collectionNewListRequestBean.setLimit(Constant.PAGE_SIZE);


    }

    @SuppressLint("CheckResult")
    @Override
    public void getNewsList(final int pageFlag) {
        // Other flags leave the offset unchanged, and in the callbacks below they update nothing
        // on the view.
        switch (pageFlag) {
            case Constant.REFRESH_PULL:
                page = 0;
                break;
            case Constant.REFRESH_LOAD_MORE:
                page++;
                break;
            default:
                break;
        }

        // The view is cast to Context to read the device id, so the view must be a Context, such
        // as an Activity.
        collectionNewListRequestBean.setDeviceToken(MyUtils.getIMEI((Context) view));
        // The page counter is sent as the offset unchanged: a refresh followed by two load-mores
        // sends 0, 1, then 2.
        collectionNewListRequestBean.setOffset(page);
        String jsonStr = new Gson().toJson(collectionNewListRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        Api.getInstance().getNewsCollectionCategorys(body)
                .filter(new Predicate<CollectionNewsListBean>() {
                    @Override
                    public boolean test(CollectionNewsListBean collectionNewsListBean) throws Exception {
                        // Any code other than 200 is turned into an ApiException, which skips the
                        // success consumer and reaches the error consumer below.
                        if (collectionNewsListBean.getCode() != 200) {
                            throw new ApiException(collectionNewsListBean.getMsg());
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
                .subscribe(new Consumer<CollectionNewsListBean>() {
                    // This runs on the main thread because of observeOn, so it can update the view
                    // directly.
                    @Override
                    public void accept(CollectionNewsListBean collectionNewsListBean) throws Exception {
                        switch (pageFlag) {
                            case Constant.REFRESH_PULL:
                                // Calling cleanData before showNewsList makes a refresh replace
                                // what was shown instead of adding to it.
                                view.cleanData();
                                view.showNewsList(collectionNewsListBean.getData());
                                view.completeRefresh();
                                break;
                            case Constant.REFRESH_LOAD_MORE:
                                // Load-more keeps the existing rows and appends the new ones.
                                view.addData(collectionNewsListBean.getData());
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
                                // A failed refresh empties the list. A failed load-more keeps what
                                // is already shown and steps the offset back.
                                view.cleanData();
                                view.completeRefresh();
                                break;
                            case Constant.REFRESH_LOAD_MORE:
                                // Example: if the load-more for offset 3 fails, page goes back to
                                // 2, so the next load-more asks for offset 3 again.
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
