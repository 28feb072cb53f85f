/*
 * Runs the verification-code steps for a phone: loading the image code, asking the server whether
 * the phone fits the flow before an SMS code is sent, and a 60-second resend countdown on the
 * view's button. Network calls run on the io scheduler and results come back on the Android main
 * thread. Every failure ends as a toast of ExceptionHelper's message. The type given to the
 * constructor decides which register-check result is accepted, and it is forwarded to both code
 * requests. The image load and the countdown hand their subscriptions to addDisposable.
 */
package com.velnomex.loan.market.main.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.VCodeBean;
import com.velnomex.loan.baselib.utils.RxCountDown;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.CheckIsRegisterBean;
import com.velnomex.loan.market.main.bean.CheckIsRegisterRequestBean;
import com.velnomex.loan.market.main.constact.VcodeConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The image-code and SMS-code steps of registering (type "reg": only for a phone not registered
 * yet) and of a forgotten password (type "forget": only for a registered phone).
 */
public class VcodePresenter<V extends VcodeConstact.View> extends SubmitPresenter<V> {
    /**
     * Compared with "reg" to choose the expected register-check result, and passed unchanged to
     * getAuthcodeImg and getAuthcodeSms.
     */
    private final String type;

    public VcodePresenter(V view, String type) {
        super(view);
        this.type = type;
    }

    /**
     * Phone, SMS code and the new password twice are filled in, with a toast for the first gap.
     */
    protected boolean checkInput() {
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtils.showShortToast("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(view.getVCode())) {
            ToastUtils.showShortToast("请输入短信验证码");
            return false;
        }
        // The password checks come last, so an empty phone or SMS code is reported before any
        // password problem.
        return checkPsd(view.getPsd(), view.getComfirmPsd());
    }

    @SuppressLint("CheckResult")
    public void getVcode() {
        // Final so that the anonymous Predicate below can read it.
        final boolean register = "reg".equals(type);
        // The image code and the phone both go to the register check, so a wrong image code stops
        // the flow before any SMS request.
        CheckIsRegisterRequestBean requestBean = new CheckIsRegisterRequestBean(view.getImageVcode(), view.getPhone());
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // This filter never returns false. A failing answer throws ApiException instead, which
        // skips the flatMap and goes straight to the error consumer, so no SMS is requested.
        Api.getInstance().registerCheck(body).filter(new Predicate<CheckIsRegisterBean>() {
            @Override
            public boolean test(CheckIsRegisterBean checkIsRegisterBean) throws Exception {
                if (!Constant.SUCCESS_CODE.equals(checkIsRegisterBean.getCode())) {
                    throw new ApiException(checkIsRegisterBean.getMsg());
                }
                // For example, type "reg" requires isResult() to be true and type "forget"
                // requires it to be false; a mismatch toasts the matching message.
                if (checkIsRegisterBean.isResult() != register) {
                    throw new ApiException(register ? "该用户已注册" : "该用户未注册");
                }
                return true;
            }
        }).flatMap(new Function<CheckIsRegisterBean, Observable<VCodeBean>>() {
            @Override
            public Observable<VCodeBean> apply(CheckIsRegisterBean checkIsRegisterBean) throws Exception {
                // The phone and image code are read from the view again here, after the check has
                // answered.
                return Api.getInstance().getAuthcodeSms(type, view.getImageVcode(), view.getPhone());
            }
        }).filter(new Predicate<VCodeBean>() {
            @Override
            public boolean test(VCodeBean vCodeBean) throws Exception {
                // The same pattern: a non-success code throws, so the countdown below never
                // starts.
                if (!Constant.SUCCESS_CODE.equals(vCodeBean.getCode())) {
                    throw new ApiException(vCodeBean.getMsg());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VCodeBean>() {
            @Override
            public void accept(VCodeBean vCodeBean) throws Exception {
                // The countdown starts only once the SMS request has returned a success code.
                startCountDown();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });
    }

    public void getImageVcode() {
        // Only the phone is checked here, and it is not sent with the image request;
        // getAuthcodeImg takes just the type.
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtils.showShortToast("手机号不能为空");
            return;
        }
        getAuthCodeImg();
    }

    @SuppressLint("CheckResult")
    private void getAuthCodeImg() {
        // The response body is the raw image. map reads and decodes it on the io thread, so no
        // bytes are handled on the main thread.
        Api.getInstance().getAuthcodeImg(type).map(new Function<ResponseBody, Bitmap>() {
            @Override
            public Bitmap apply(ResponseBody responseBody) throws Exception {
                InputStream inputStream = responseBody.byteStream();
                byte[] bytes = getBytesInputStream(inputStream);
                // decodeByteArray returns null for bytes that are not an image. RxJava 2 rejects a
                // null from map with a NullPointerException, which reaches the error consumer as a
                // toast.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // This is registered with addDisposable so that the presenter can cancel a pending
                // image load.
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                view.showImageVcode(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });
    }

    /**
     * Copies the stream in 512-byte chunks until read returns -1. For example, 1300 bytes arrive
     * as reads of 512, 512 and 276. The input stream is closed afterwards.
     */
    public byte[] getBytesInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        bos.close();
        return bos.toByteArray();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Each value emitted is shown as the seconds left, with false passed to the view. When the
        // countdown completes, the label returns with true.
        RxCountDown.countdown(60)
                .compose(toMainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so that disposing the presenter stops the ticks from reaching
                        // a view that is gone.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer secondsLeft) {
                        view.setGetCodeText("重新获取(" + secondsLeft + ")s", false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        view.setGetCodeText("获取验证码", true);
                    }
                });
    }
}
