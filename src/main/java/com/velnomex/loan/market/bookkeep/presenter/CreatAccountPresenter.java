/*
 * Validates the new-account form from the view, then posts the account name, type, user id and
 * amount as JSON to create it. The reply counts as success only with the success code and a true
 * data flag; success shows a confirmation toast and tells the view, while any failure only shows a
 * toast with the message.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.constant.CreatAccountConstant;
import com.velnomex.loan.market.bookkeep.request.CreatAccountRequestBean;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreatAccountPresenter extends BasePresenterImpl<CreatAccountConstant.View> implements CreatAccountConstant.Presenter {
    private int uid;

    public CreatAccountPresenter(CreatAccountConstant.View view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void creatAccount() {
        // Casts the view to Context, so the view must itself be a Context such as an Activity; -1
        // is passed as the default uid.
        uid = SharePreUtils.getInt((Context) view, "uid", -1);
        String type = view.getType();
        String name = view.getName();
        String amount = view.getAmount();
        // Name is checked before amount, so with both empty only the name prompt appears; type is
        // not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入账户名称");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShortToast("请输入金额");
            return;
        }
        // Amount stays the text the user typed and is passed to the request as a string.
        CreatAccountRequestBean requestBean = new CreatAccountRequestBean(name, type, uid, amount);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // No loading dialog is shown or dismissed around this request.
        Api.getInstance().creatAccount(body)
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(BaseJsonBean baseJsonBean) throws Exception {
                        // Calling equals on the constant keeps a null code on the failure path; a
                        // success code with a false data flag also fails.
                        if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode()) || !baseJsonBean.isData()) {
                            throw new ApiException(baseJsonBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(toMainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        ToastUtils.showShortToast("创建账户成功");
                        view.creatSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }
}
