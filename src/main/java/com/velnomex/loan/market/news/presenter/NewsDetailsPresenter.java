/*
 * Adds or cancels a news item in the device's collection, checks whether it is collected, and
 * reports the state through NewsDetailsView.isCollection or noCollection. collection picks the
 * request from the current button label and sends a JSON body. Both methods reject any response
 * whose code differs from Constant.SUCCESS_CODE before switching to the main thread. The view must
 * also be a Context, because it is cast to one to read the device id.
 */
package com.velnomex.loan.market.news.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.news.bean.CancelNewsRequestBean;
import com.velnomex.loan.market.news.bean.CollectionNewsRequestBean;
import com.velnomex.loan.market.news.constact.NewsListContact;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsDetailsPresenter extends BasePresenterImpl<NewsListContact.NewsDetailsView> implements NewsListContact.NewsDetailsPresenter {
    public NewsDetailsPresenter(NewsListContact.NewsDetailsView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void collection() {
        Observable<BaseJsonBean> observable = null;
        String btnText = view.getBtnText();
        Gson gson = new Gson();
        // The label must match one of the two cases below. A null label throws at the switch
        // itself, and any other text leaves observable null, so the subscribeOn call below throws.
        switch (btnText) {
            // This label sends an add request: the device id and the numeric news id go out as
            // newsDetailId.
            case "未收藏":
                CollectionNewsRequestBean collectionNewsRequestBean = new CollectionNewsRequestBean();
                //调用获取imei方法
                collectionNewsRequestBean.setDeviceToken(MyUtils.getIMEI((Context) view));
                // parseInt needs getNewsId to be a decimal integer string; anything else throws
                // NumberFormatException before any request is made.
                collectionNewsRequestBean.setNewsDetailId(Integer.parseInt(view.getNewsId()));
                String jsonStr = gson.toJson(collectionNewsRequestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
                observable = Api.getInstance().NewsCollection(body);
                break;
            // This label sends a cancel request; the same news id goes into the bean's id field
            // instead of newsDetailId.
            case "已收藏":
                CancelNewsRequestBean cancelNewsRequestBean = new CancelNewsRequestBean();
                cancelNewsRequestBean.setDeviceToken(MyUtils.getIMEI((Context) view));
                cancelNewsRequestBean.setId(Integer.parseInt(view.getNewsId()));
                String cancelJsonStr = gson.toJson(cancelNewsRequestBean);
                RequestBody cancelBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), cancelJsonStr);
                observable = Api.getInstance().CancelNewsCollection(cancelBody);
                break;
            default:
                break;
        }
        // subscribeOn comes first here, but the io thread still covers the whole upstream, so the
        // filter runs off the main thread as it does in the list presenters.
        observable.subscribeOn(Schedulers.io())
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(BaseJsonBean baseJsonBean) throws Exception {
                        // A failed code becomes an ApiException, which the error consumer passes
                        // to ExceptionHelper without changing the view.
                        if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMsg());

                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // The response's data flag decides the state, whatever request was sent:
                        // true calls view.isCollection and false calls view.noCollection.
                        if (baseJsonBean.isData()) {
                            //已收藏
                            view.isCollection();
                        } else {

                            view.noCollection();
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors only go to ExceptionHelper, so the view keeps its current collection
                    // state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //异常处理
                        ExceptionHelper.handleException(throwable);

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void isCollection() {
        // Queries the state with the device id and the news id passed as the raw string;
        // collection parses the same id to an int.
        Api.getInstance().isNewsCollection(MyUtils.getIMEI((Context) view), view.getNewsId()).subscribeOn(Schedulers.io())
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(BaseJsonBean baseJsonBean) throws Exception {
                        if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMsg());

                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // Same mapping as in collection: the data flag alone picks between
                        // isCollection and noCollection.
                        if (baseJsonBean.isData()) {
                            //已收藏
                            view.isCollection();
                        }else {

                            view.noCollection();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //异常处理
                        ExceptionHelper.handleException(throwable);

                    }
                });
    }

}
