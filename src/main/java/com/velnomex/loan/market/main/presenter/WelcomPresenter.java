/*
 * Drives the start screen. The constructor reads the login flag, initializes FlyDevice with
 * default parameters, logs its UUID and asks the server for the Android switch value. A successful
 * switch reply is stored and starts a countdown begun with 2 whose ticks update the skip text.
 * When the countdown completes, phone-state and storage permissions are requested, then
 * setStartType picks the next screen from the stored value. A switch or permission error opens the
 * book activity directly.
 */
package com.velnomex.loan.market.main.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.fly.device.FlyDevice;
import com.fly.device.FlyDeviceParams;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.RxCountDown;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.SwitchOpenBean;
import com.velnomex.loan.market.main.constact.MainConstact;
import com.velnomex.loan.market.utils.Constant;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class WelcomPresenter extends BasePresenterImpl<MainConstact.WelcomView> implements MainConstact.WelcomPresenter {
    private boolean isLogin;

    public WelcomPresenter(MainConstact.WelcomView view) {
        super(view);
        // These casts, and the later ones on view, need the view to be an Activity; any other view
        // fails with ClassCastException here at construction.
        isLogin=SharePreUtils.getBoolean((Context) view,Constant.SP_IS_LOGIN,false);
        FlyDeviceParams params = new FlyDeviceParams();
        FlyDevice.initialize((Activity) view,params);
        LogUtils.e(FlyDevice.getUUID());
        // The request starts from the constructor, so creating the presenter is enough to begin
        // the start flow.
        getType();

    }
    /**
     * Defaults to "0", so setStartType chooses the book activity until a switch reply has replaced
     * it.
     */
    private String valuse="0";
    @SuppressLint("CheckResult")
    private void getType() {
        Api.getInstance().getSwitchOpen(Constant.SWITCH_ANDROID)
                .filter(new Predicate<SwitchOpenBean>() {
                    @Override
                    public boolean test(SwitchOpenBean switchOpenBean) throws Exception {
                        if (switchOpenBean.getCode()!=200){
                            throw new ApiException(switchOpenBean.getMsg());
                        }
                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnSubscribe(new Consumer<Disposable>() {
                      @Override
                      public void accept(Disposable disposable) throws Exception {
                          addDisposable(disposable);
                      }
                  }).subscribe(new Consumer<SwitchOpenBean>() {
            @Override
            public void accept(SwitchOpenBean switchOpenBean) throws Exception {
                // The value is kept in the field for setStartType and also saved under
                // Constant.OPEN_TYPE.
                valuse=switchOpenBean.getData().getValue();
                SharePreUtils.putString((Context) view,Constant.OPEN_TYPE,valuse);
                startCountdown();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                  // The returned message is discarded, so a failed switch request shows no toast.
                  // It goes straight to the book activity, skipping the countdown and the
                  // permission request.
                  ExceptionHelper.handleException(throwable);
                  view.startBookActivity();
            }
        });
    }

    private void startCountdown() {
        RxCountDown.countdown(2)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer secondsLeft) {
                        // Each emitted value is shown as the seconds left; 2 gives "跳过2s".
                        view.showText("跳过" + secondsLeft + "s");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        requestPermissions();
                    }
                });

    }
    @Override
    public void setStartType(){
        // Writing the literal first means a null server value does not throw. Null, like any value
        // other than "0", opens the loan activity.
        if ("0".equals(valuse)) {
            view.startBookActivity();
        } else {
            view.startLonaActivity();
        }
    }
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // With several permissions, request emits one Boolean, and it is true only when all of
        // them are granted.
        new RxPermissions((Activity) view)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // A refusal is not asked again: the app opens without those permissions.
                if (!granted) {
                    ToastUtils.showShortToast("未获得权限，部分功能可能无法使用");
                }
                setStartType();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A permission error shows its message and opens the book activity without
                // checking the switch value.
                ToastUtils.showShortToast(throwable.getMessage());
                view.startBookActivity();
            }
        });
    }


}
