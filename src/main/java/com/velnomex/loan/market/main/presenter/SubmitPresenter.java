/*
 * Gives the account presenters three helpers. body builds a JSON request from key/value pairs,
 * checkPsd checks a new password against its confirmation and shows toasts, and submit runs a call
 * that returns a BaseJsonBean. Subclasses check input first, then pass submit the call, a success
 * toast text and an action for the view.
 */
package com.velnomex.loan.market.main.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the account presenters that send a change and get a BaseJsonBean back.
 */
public class SubmitPresenter<V extends BaseView> extends BasePresenterImpl<V> {
    public SubmitPresenter(V view) {
        super(view);
    }

    /**
     * A JSON body from key/value pairs, e.g. body("nickName", name).
     */
    protected static RequestBody body(String... keysAndValues) {
        JsonObject json = new JsonObject();
        // Keys sit at even indexes, each followed by its value; an odd count throws at the last
        // key. body("password", "a", "oldPassword", "b") gives {"password":"a","oldPassword":"b"},
        // and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
    }

    protected static boolean checkPsd(String psd, String comfirmPsd) {
        // Emptiness is checked first, so an empty pair asks for a password instead of reporting a
        // mismatch.
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.showShortToast("请输入密码");
            return false;
        }
        // A null confirmation counts as a mismatch.
        if (!psd.equals(comfirmPsd)) {
            ToastUtils.showShortToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * Sends the call under the loading dialog; a 200 answer shows successText and runs onSuccess,
     * anything else shows the reason.
     */
    @SuppressLint("CheckResult")
    protected void submit(Observable<BaseJsonBean> call, final String successText, final Action onSuccess) {
        call.filter(new Predicate<BaseJsonBean>() {
            @Override
            public boolean test(BaseJsonBean baseJsonBean) throws Exception {
                // A non-success code becomes an ApiException, so it reaches the error consumer
                // with the server's message; the filter never drops an item.
                if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode())) {
                    throw new ApiException(baseJsonBean.getMsg());
                }
                return true;
            }
        }).compose(toMainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // The dialog opens when the call is subscribed, so it shows before any request
                // result.
                view.showLoadingDialog("");
            }
        }).subscribe(new Consumer<BaseJsonBean>() {
            @Override
            public void accept(BaseJsonBean baseJsonBean) throws Exception {
                // Both outcomes dismiss the dialog first; onSuccess runs only after the toast.
                view.dismissLoadingDialog();
                ToastUtils.showShortToast(successText);
                onSuccess.run();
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
