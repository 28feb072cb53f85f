/*
 * Loads one help text for the type the view names and shows its content, or shows a toast with the
 * failure reason. Unlike SubmitPresenter.submit, it shows no loading dialog.
 */
package com.velnomex.loan.market.main.presenter;

import android.annotation.SuppressLint;

import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.HelpBean;
import com.velnomex.loan.market.main.constact.HelpConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class HelpPresenter extends BasePresenterImpl<HelpConstact.View> implements HelpConstact.Presenter {
    public HelpPresenter(HelpConstact.View view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getDataInfo() {
        // getType may return null when the activity got no titleName extra; it is passed on as it
        // is.
        Api.getInstance().getHelpInfo(view.getType()).filter(new Predicate<HelpBean>() {
            @Override
            public boolean test(HelpBean helpBean) throws Exception {
                // Throwing here turns a non-success code into an error, so the error consumer
                // shows the server's message; the predicate never drops an item.
                if (!Constant.SUCCESS_CODE.equals(helpBean.getCode())) {
                    throw new ApiException(helpBean.getMsg());
                }
                return true;
            }
        }).compose(toMainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Added when the call is subscribed, before any answer arrives.
                addDisposable(disposable);
            }
        }).subscribe(new Consumer<HelpBean>() {
            @Override
            public void accept(HelpBean helpBean) throws Exception {
                // A missing data object throws here, and RxJava passes that to the error consumer
                // below.
                view.showInfo(helpBean.getData().getContent());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });
    }
}
