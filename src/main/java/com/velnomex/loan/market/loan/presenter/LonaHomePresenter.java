/*
 * Drives the home screen. getData waits for the banner, type and tag responses, checks each
 * response's code, and merges the three into a LonaHomeBean that the view shows in one pass. A
 * loading dialog stays up from subscribe until either result. getLonaProductList pages a product
 * list with a request bean reused across calls, whose limit is fixed at PAGE_SIZE and whose offset
 * is the current page index. Results are delivered on the Android main thread, and each
 * subscription is passed to addDisposable when it starts.
 */
package com.velnomex.loan.market.loan.presenter;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.loan.bean.LonaBannerBean;
import com.velnomex.loan.market.loan.bean.LonaHomeBean;
import com.velnomex.loan.market.loan.bean.LonaProductListBean;
import com.velnomex.loan.market.loan.bean.LonaProductListRequestBean;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.constact.LonaHomeConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LonaHomePresenter extends BasePresenterImpl<LonaHomeConstact.HomeView> implements LonaHomeConstact.HomePresenter {
    /**
     * Zero-based page index, used only by getLonaProductList.
     */
    private int page;
    /**
     * Shared by every list request. Only the offset changes between calls.
     */
    private LonaProductListRequestBean productListRequestBean;

    public LonaHomePresenter(LonaHomeConstact.HomeView view) {
        super(view);
        productListRequestBean = new LonaProductListRequestBean();
        // The page size is set once here and no call in this class changes it.
        productListRequestBean.setLimit(Constant.PAGE_SIZE);

    }

    @Override
    @SuppressLint("CheckResult")
    public void getData() {
        // zip emits only after each of the three sources has produced a value. The first error
        // from any source ends the whole call, and none of the three results is shown.
        Observable.zip(Api.getInstance().getBanner(), Api.getInstance().getLonaTypeList(), Api.getInstance().getLoanPlatformTag(), new Function3<LonaBannerBean, LonaTypeBean, LonaTagListBean, LonaHomeBean>() {
            @Override
            public LonaHomeBean apply(LonaBannerBean lonaBannerBean, LonaTypeBean lonaTypeBean, LonaTagListBean lonaTagListBean) throws Exception {
                LonaHomeBean lonaHomeBean = new LonaHomeBean();
                // Codes are checked in the order banner, tag, type. If both tag and type fail, the
                // toast carries the tag message.
                if (lonaBannerBean.getCode() != 200) {
                    throw new ApiException(lonaBannerBean.getMsg());
                }
                lonaHomeBean.setLonaBannerBean(lonaBannerBean);
                if (lonaTagListBean.getCode() != 200) {
                    throw new ApiException(lonaTagListBean.getMsg());
                }
                lonaHomeBean.setLonaTagListBean(lonaTagListBean);
                if (lonaTypeBean.getCode() != 200) {
                    throw new ApiException(lonaTypeBean.getMsg());
                }
                lonaHomeBean.setLonaTypeBean(lonaTypeBean);
                return lonaHomeBean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // The dialog opens on subscribe. Both consumers below close it, so it does not
                // stay open on success or on failure.
                view.showLoadingDialog("");
            }
        }).subscribe(new Consumer<LonaHomeBean>() {
            @Override
            public void accept(LonaHomeBean bean) throws Exception {
                // Refresh and dialog are ended before the data is shown, on success and on failure
                // alike.
                view.completeRefresh();
                view.dismissLoadingDialog();
                // URLs are collected in banner order, so uris.get(i) belongs to the i-th banner
                // entry passed alongside it.
                List<String> uris = new ArrayList<>();
                for (int i = 0; i < bean.getLonaBannerBean().getData().size(); i++) {
                    uris.add(bean.getLonaBannerBean().getData().get(i).getImgUrl());
                }
                view.showBanner(bean.getLonaBannerBean().getData(), uris);
                view.showProductTag(bean.getLonaTagListBean().getData());
                view.showProductType(bean.getLonaTypeBean().getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.completeRefresh();
                view.dismissLoadingDialog();
                // Unlike the product list, a failure here shows the message returned by
                // handleException as a toast.
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });


    }

    /**
     * 101 sets page back to 0 and 102 increments it before the request. page is rolled back when
     * a load-more fails, so the next load-more asks for the same page again.
     */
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
        // With the limit fixed, the offset is only the page index. A refresh followed by two
        // load-mores sends offset 2 with PAGE_SIZE.
        productListRequestBean.setOffset(page);
        String json = new Gson().toJson(productListRequestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // A non-200 code throws in the predicate, so that response goes to the error consumer and
        // not to the list.
        Api.getInstance().getLonaProductList(requestBody).filter(new Predicate<LonaProductListBean>() {
            @Override
            public boolean test(LonaProductListBean bean) throws Exception {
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
        }).subscribe(new Consumer<LonaProductListBean>() {
            @Override
            public void accept(LonaProductListBean bean) throws Exception {
                // A refresh clears the list before showing the new page. A load-more appends the
                // page to what is already there.
                switch (refreshType) {
                    case Constant.REFRESH_PULL:
                        view.cleanData();
                        view.showNewsList(bean.getData());
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        view.addData(bean.getData());
                        view.completeLoadmore();
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                switch (refreshType) {
                    case Constant.REFRESH_PULL:
                        // A failed refresh still clears the list, so old results are not left on
                        // screen.
                        view.cleanData();
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        page--;
                        view.completeLoadmore();
                        break;
                }
                // The returned message is dropped, so a failed list request shows no toast.
                ExceptionHelper.handleException(throwable);
            }
        });

    }
}
