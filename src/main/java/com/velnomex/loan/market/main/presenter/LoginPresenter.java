/*
 * Checks the account and password from the login view, posts them as a JSON body, and turns any
 * reply whose code differs from Constant.SUCCESS_CODE into an error by throwing inside the filter.
 * On success the password and each declared field of the reply's result are written to shared
 * preferences before the view is told, and the login flag is set when the item arrives. Both
 * outcomes dismiss the loading dialog, and failures become a toast built by ExceptionHelper.
 */
package com.velnomex.loan.market.main.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.app.APP;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.main.bean.LoginBean;
import com.velnomex.loan.market.main.bean.LoginRequestBean;
import com.velnomex.loan.market.main.constact.LoginConstact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenterImpl<LoginConstact.View> implements LoginConstact.Presenter {

    public LoginPresenter(LoginConstact.View view) {
        super(view);
    }




    @SuppressLint("CheckResult")
    @Override
    public void login() {
        final String psd=view.getPassWord();
        String account=view.getAccount();
        // Account is checked before password, so with both empty only the phone prompt appears and
        // no request is made.
        if (TextUtils.isEmpty(account)){
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(psd)){
            ToastUtils.showShortToast("请输入密码");
            return;
        }
        LoginRequestBean requestBean=new LoginRequestBean();
        requestBean.setPhone(account);
        requestBean.setPassword(psd);
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The predicate never returns false. It either throws, which sends the ApiException to the
        // error consumer below, or it stores data and passes the bean on.
        Api.getInstance().Login(body).filter(new Predicate<LoginBean>() {
            @Override
            public boolean test(LoginBean loginBean) throws Exception {
                if (!Constant.SUCCESS_CODE.equals(loginBean.getCode())){
                    throw new ApiException(loginBean.getMsg());
                }
                SharePreUtils.putString(APP.getMyApplication(),"password",psd);
                saveData(loginBean.getResult());
                return true;
            }
        }).compose(toMainThread()).subscribe(new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
                view.dismissLoadingDialog();
               // The login flag is set only here, after the code check and the storage in the
               // filter have both run.
               SharePreUtils.putBoolean(APP.getMyApplication(),Constant.SP_IS_LOGIN,true);
               view.loginSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.dismissLoadingDialog();
                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
            }
        });
    }

    /**
     * Uses each field name as the preference key, so a result with fields id and token gives keys
     * "id" and "token". getDeclaredFields covers only the runtime class, so inherited fields are
     * not stored. A null object stores nothing.
     */
    public void saveData(Object object){
        if (object == null){
            return;
        }
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            Object value = null;
            try {
                // If the read fails, the value stays null and is still put under the field name.
                value = f.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            String name = f.getName();
            SharePreUtils.put(APP.getMyApplication(), name, value);
        }
    }

}
