/*
 * Loads a filtered product list and the two option lists used to filter it. getLonaProductList
 * reads the amount range and tag ids from the view and writes them, with a page index, into one
 * request bean that is reused across calls. It posts that bean as JSON and either replaces or
 * extends the view's list. getLonaProductType and getLonaProductTag each fetch an option list, put
 * a catch-all entry with an empty id in front of it and pass it to the view. Every request turns a
 * response code other than 200 into an ApiException inside filter, so that response reaches the
 * error consumer instead of the view.
 */
package com.velnomex.loan.market.loan.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.loan.bean.LonaProductListByCateRequestBean;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.constact.LonaEntraceConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LonaEntrancePresenter extends BasePresenterImpl<LonaEntraceConstact.LonaEntranceView> implements LonaEntraceConstact.LonaEntrancePresenter {
    /**
     * Created once and reused by every list request, so a field that a call does not overwrite
     * keeps the value from the previous request.
     */
    private LonaProductListByCateRequestBean productListRequestBean;
    /**
     * Zero-based page index sent as the offset. Refresh sets it to 0, load-more adds 1, and a
     * failed load-more takes 1 away again.
     */
    private int page;

    public LonaEntrancePresenter(LonaEntraceConstact.LonaEntranceView view) {
        super(view);
        productListRequestBean =new LonaProductListByCateRequestBean();

    }

    @Override
    @SuppressLint("CheckResult")
    public void getLonaProductList(final int refreshType) {
        // 101 = refresh, 102 = load more
        switch (refreshType) {
            // Any other refreshType leaves page unchanged. The request is still sent, but neither
            // result switch calls the view for it.
            case Constant.REFRESH_PULL:
                page = 0;
                break;
            case Constant.REFRESH_LOAD_MORE:
                page++;
                break;
        }
        // The view gives the range as "begin～end".
        String limitRange = view.getLimitRange();
        // TextUtils.isEmpty is true for null as well as "". In either case the whole block is
        // skipped, so the begin and end amounts from the last request stay in the bean.
        if(!TextUtils.isEmpty(limitRange)){
            // split takes a regex, and "～" matches itself. "500～2000" gives ["500", "2000"].
            // "500～" gives only ["500"] because split drops trailing empty strings, so that case
            // takes the else branch and clears both amounts.
            String[] split = limitRange.split("～");
            if(split.length>1){
                productListRequestBean.setBeginAmt(split[0]);
                productListRequestBean.setEndAmt(split[1]);
            }else{
                productListRequestBean.setBeginAmt("");
                productListRequestBean.setEndAmt("");
            }
        }
        // The tag ids are overwritten on each call, including with whatever empty value the view
        // returns.
        productListRequestBean.setTagIds(view.getTagId());
        // The offset is the page index, not an item count. A refresh followed by two load-mores
        // sends 2.
        productListRequestBean.setOffset(page);
        // Gson writes the bean's current fields as JSON, and the body is sent with a UTF-8 JSON
        // media type.
        String json = new Gson().toJson(productListRequestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The predicate never returns false. A non-200 code throws instead, which ends the stream
        // through the error consumer with the server's message.
        Api.getInstance().getProductByTagAndAmt(requestBody).filter(new Predicate<NewLonaProductListBean>() {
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
                // The subscription is handed to addDisposable as soon as it starts, before any
                // response arrives.
                addDisposable(disposable);
            }
        }).subscribe(new Consumer<NewLonaProductListBean>() {
            @Override
            public void accept(NewLonaProductListBean bean) throws Exception {
                // A refresh replaces the list in this order: clear, show new data, then stop the
                // refresh indicator. Load-more appends the next page.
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
                // A failed refresh leaves the list empty rather than showing the old results. The
                // error is handled after the view calls, and its returned message is not shown
                // here. A failed load-more steps the page back, so the next one asks for it again.
                switch (refreshType) {
                    // The error handling follows the same order as a successful refresh: clear the
                    // list, then stop the refresh indicator.
                    case Constant.REFRESH_PULL:
                        view.cleanData();
                        view.completeRefresh();
                        break;
                    case Constant.REFRESH_LOAD_MORE:
                        page--;
                        view.completeLoadmore();
                        break;
                }
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getLonaProductType() {
        // This call takes no input from the view, so its result does not depend on the selected
        // range or tag.
        Api.getInstance().getLonaTypeList().filter(new Predicate<LonaTypeBean>() {
            @Override
            public boolean test(LonaTypeBean bean) throws Exception {
                if (bean.getCode() != 200) {
                    throw new ApiException(bean.getMsg());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The subscription is registered on subscribe, in the same way as the list
                // request.
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LonaTypeBean>() {
            @Override
            public void accept(LonaTypeBean bean) throws Exception {
                // A new list is built so that the extra entry comes first. For example, if the
                // server returns 3 types, the view gets 4, and index 0 is the entry with the fixed
                // label and an empty id.
                List<LonaTypeBean.DataBean> data = new ArrayList<>();
                LonaTypeBean.DataBean all = new LonaTypeBean.DataBean();
                all.setCateName("全部");
                all.setId("");
                data.add(all);
                // The server entries follow in the order they were received.
                data.addAll(bean.getData());
                view.showLonaType(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure showLonaType is not called, and the message returned by
                // handleException is not shown.
                ExceptionHelper.handleException(throwable);
            }
        });

    }

    @Override
    public void getLonaProductTag() {
        // Works the same way as getLonaProductType, but fetches the tag list and fills
        // showLonaTag.
        Api.getInstance().getLoanPlatformTag().filter(new Predicate<LonaTagListBean>() {
            @Override
            public boolean test(LonaTagListBean bean) throws Exception {
                if (bean.getCode() != 200) {
                    throw new ApiException(bean.getMsg());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LonaTagListBean>() {
            @Override
            public void accept(LonaTagListBean bean) throws Exception {
                List<LonaTagListBean.DataBean> data = new ArrayList<>();
                LonaTagListBean.DataBean all = new LonaTagListBean.DataBean();
                // On this bean the catch-all label goes into the tag name field rather than a
                // category name.
                all.setTagName("全部");
                all.setId("");
                data.add(all);
                data.addAll(bean.getData());
                view.showLonaTag(data);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed tag request leaves the tag filter as it was. The returned message is
                // not used.
                ExceptionHelper.handleException(throwable);
            }
        });
    }
}
