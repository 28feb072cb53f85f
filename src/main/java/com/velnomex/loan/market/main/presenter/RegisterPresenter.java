/*
 * Registers an account in two chained requests. The phone, verification code and password go to
 * registerSave, and the user id it returns is then posted to accountInit. Input is gated by the
 * inherited checkInput() and by the agreement checkbox, and a non-success code from the first call
 * is raised as an ApiException. The loading dialog is shown at subscription and dismissed on
 * either outcome, and success is reported only after the second request emits.
 */
package com.velnomex.loan.market.main.presenter;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.RegisterBean;
import com.velnomex.loan.market.main.bean.RegisterRequestBean;
import com.velnomex.loan.market.main.constact.RegisterConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends VcodePresenter<RegisterConstact.View> implements RegisterConstact.Presenter {
    public RegisterPresenter(RegisterConstact.View view) {
        // The "reg" argument is passed to VcodePresenter unchanged.
        super(view, "reg");
    }

    @SuppressLint("CheckResult")
    @Override
    public void register() {
        String phone = view.getPhone();
        String vCode = view.getVCode();
        String psd=view.getPsd();
        boolean isCheck=view.getIsCheck();
        // All four values are read first, but nothing is sent unless checkInput() passes and then
        // the agreement box is checked, in that order.
        if (!checkInput()){
            return;
        }
        if (!isCheck){
            ToastUtils.showShortToast("请确认阅读用户注册协议");
            return;
        }
        // Constructor order is code, password, phone, then the fixed "lm" value.
        RegisterRequestBean requestBean = new RegisterRequestBean(vCode, psd, phone,"lm");
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getInstance().registerSave(body).filter(new Predicate<RegisterBean>() {
            @Override
            public boolean test(RegisterBean registerBean) throws Exception {
                if (!Constant.SUCCESS_CODE.equals(registerBean.getCode())){
                    throw new ApiException(registerBean.getMsg());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).flatMap(new Function<RegisterBean, ObservableSource<BaseJsonBean>>() {
            @Override
            public ObservableSource<BaseJsonBean> apply(RegisterBean registerBean) throws Exception {
                // The body is built by concatenation, with no quoting around the value; a result
                // id of 42 gives {"userId": 42}.
                String userIdJson="{\"userId\": "+registerBean.getResult().getId()+"}";
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), userIdJson);
                return Api.getInstance().accountInit(body);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseJsonBean>() {
            @Override
            public void accept(BaseJsonBean baseJsonBean) throws Exception {
                  view.dismissLoadingDialog();
                  ToastUtils.showShortToast("注册成功");
                   view.registerSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.dismissLoadingDialog();
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });
    }
}
