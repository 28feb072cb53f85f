/*
 * Loads one product's details and records a visit to it, both keyed by the product id from the
 * view. getProductDetails checks the response code as a string against SUCCESS_CODE and fills in
 * the apply-info list before the view sees it. It keeps a loading dialog open while it waits and
 * closes the screen with a toast on any failure. addFootRecord sends the product id with the
 * device UUID and only logs the code that comes back.
 */
package com.velnomex.loan.market.loan.presenter;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.fly.device.FlyDevice;
import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.loan.bean.LonaProductDetailBean;
import com.velnomex.loan.market.loan.constact.LonaProductDetailsConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class LonaProductDetailsPresenter extends BasePresenterImpl<LonaProductDetailsConstact.View> implements LonaProductDetailsConstact.Presenter {

    public LonaProductDetailsPresenter(LonaProductDetailsConstact.View view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getProductDetails() {
        // The product id is read from the view once, when the request is built.
        Api.getInstance().getLonaProductDetail(view.getProductId()).filter(new Predicate<LonaProductDetailBean>() {
            @Override
            public boolean test(LonaProductDetailBean bean) throws Exception {
                // The code is compared by equals against the constant, so a null code counts as a
                // failure rather than throwing.
                if (!Constant.SUCCESS_CODE.equals(bean.getCode())) {
                    throw new ApiException(bean.getMsg());
                }
                // ensure the apply info list has at least one entry
                if (bean.getData().getDlLoanPlatformApplyInfoList().size() <= 0) {
                    // This runs inside filter on the io thread and changes the bean's own list in
                    // place. The main-thread consumer therefore receives the list with the added
                    // entry.
                    bean.getData().getDlLoanPlatformApplyInfoList().add(new LonaProductDetailBean.DataBean.DlLoanPlatformApplyInfoListBean());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // Because this doOnSubscribe sits before observeOn, it runs on the thread that
                // calls getProductDetails, at the moment of subscribe.
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LonaProductDetailBean>() {
            @Override
            public void accept(LonaProductDetailBean bean) throws Exception {
                // The dialog is closed before the details are drawn.
                view.dismissLoadingDialog();
                view.showProductDetail(bean.getData());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every error, including a non-success code, closes the screen first. Then the
                // dialog is dismissed and the message from handleException is shown as a toast.
                view.finish();
                view.dismissLoadingDialog();
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void addFootRecord() {
        // There is no code check here, so any parsed response, successful or not, reaches the
        // success consumer. This subscription is not passed to addDisposable.
        Api.getInstance().insertUserVisitHis(view.getProductId(), FlyDevice.getUUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseJsonBean>() {
            @Override
            public void accept(BaseJsonBean bean) throws Exception {
                // Only the returned code is logged. Nothing is shown to the user.
                LogUtils.e(bean.getCode());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed visit record is not retried and is not shown.
                ExceptionHelper.handleException(throwable);
            }
        });
    }
}
