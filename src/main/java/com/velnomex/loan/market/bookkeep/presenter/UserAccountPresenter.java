/*
 * Manages the user's bookkeeping accounts through the server: lists them grouped for a sectioned
 * display with a total per group, fetches asset figures, deletes an account, changes an account's
 * amount and name, and initialises accounts for the user. Every request posts a JSON body through
 * Api, applies toMainThread and ends in a view callback or a toast. A non-success response code
 * becomes an ApiException, thrown in a filter or, in initAccount, in the success consumer; both
 * ways reach the error consumer. The user id is read from shared preferences through the view's
 * Context on each call that sends it.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.bean.AccountAssetsBean;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.bookkeep.bean.AccountListMultiBean;
import com.velnomex.loan.market.bookkeep.constant.UserAccountConstant;
import com.velnomex.loan.market.bookkeep.request.ChangeAccountRequestBean;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserAccountPresenter extends BasePresenterImpl<UserAccountConstant.View> implements UserAccountConstant.Presenter {

    /**
     * Overwritten at the start of each call that sends a userId; it is -1 when no "uid" is stored.
     */
    private int uid;

    public UserAccountPresenter(UserAccountConstant.View view) {
        super(view);
    }


    /***
     * 获取账户列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void getUserAccountList() {
        uid = SharePreUtils.getInt(view.getContext(), "uid", -1);
        // With uid 42 the body is {  "userId": 42}; a missing uid sends -1.
        String json = "{" +
                "  \"userId\": " + uid +
                "}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);


        // Both consumers call finishRefresh and dismissLoadingDialog, so the dialog and the
        // refresh indicator end on success and on failure alike.
        view.showLoadingDialog("");
        Api.getInstance().getAccountList(body)
                .filter(new Predicate<AccountListBean>() {
                    @Override
                    public boolean test(AccountListBean accountListBean) throws Exception {
                        // The predicate never returns false: it passes the response on or throws,
                        // and the throw reaches the error consumer.
                        if (!accountListBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(accountListBean.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<AccountListBean, List<AccountListMultiBean>>() {
                    @Override
                    public List<AccountListMultiBean> apply(AccountListBean accountListBean) throws Exception {
                        List<AccountListMultiBean> accountListMultiBeans = new ArrayList<>();
                        // Builds one flat list for a sectioned display: each group adds a title
                        // row followed by one content row per account. For example, a group with
                        // amounts 100.0 and -30.5 adds [title, content, content] and gets allMoney
                        // 69.5; a group with no accounts adds only its title and gets 0.
                        for (AccountListBean.DataBean.ItemsBean itemsBean : accountListBean.getData().getItems()) {
                            // The total restarts at 0 for each group, so sums never carry from one
                            // group into the next.
                            double allMoney = 0;
                            accountListMultiBeans.add(new AccountListMultiBean(AccountListMultiBean.list_title, itemsBean));
                            for (AccountListBean.DataBean.ItemsBean.BkAccountListBean accountBean : itemsBean.getBkAccountList()) {

                                allMoney += accountBean.getAmount();
                                accountListMultiBeans.add(new AccountListMultiBean(AccountListMultiBean.list_content, itemsBean, accountBean));
                            }
                            // The total is stored on the group object only after all of that
                            // group's rows have been created.
                            itemsBean.setAllMoney(allMoney);
                        }
                        return accountListMultiBeans;
                    }
                })
                .compose(this.<List<AccountListMultiBean>>toMainThread())
                .subscribe(new Consumer<List<AccountListMultiBean>>() {
                    @Override
                    public void accept(List<AccountListMultiBean> list) throws Exception {
                        view.finishRefresh();
                        view.dismissLoadingDialog();
                        view.showList(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.finishRefresh();
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });

    }


    /***
     * 删除账户
     */
    @Override
    @SuppressLint("CheckResult")
    public void delAccount() {
        // The account id is inserted unquoted, so it reaches the server as a JSON number only when
        // getAccountId returns digit text.
        String json = "{" +
                "  \"id\": " + view.getAccountId() +
                "}";


        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getInstance().accountDelete(body)
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(BaseJsonBean baseJsonBean) throws Exception {
                        // Calling equals on the constant means a null code fails the check and is
                        // reported as an ApiException instead of throwing NullPointerException.
                        if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(this.<BaseJsonBean>toMainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.delSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure here gets no view callback; its message is shown as a toast.
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });

    }


    @Override
    @SuppressLint("CheckResult")
    public void getAccountAssets() {
        // Sends the same userId body as getUserAccountList, but opens no loading dialog.
        uid = SharePreUtils.getInt(view.getContext(), "uid", -1);
        String json = "{" +
                "  \"userId\": " + uid +
                "}";


        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getInstance().getAccountAssets(body)
                .filter(new Predicate<AccountAssetsBean>() {
                    @Override
                    public boolean test(AccountAssetsBean accountAssetsBean) throws Exception {
                        if (!accountAssetsBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(accountAssetsBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(this.<AccountAssetsBean>toMainThread())
                .subscribe(new Consumer<AccountAssetsBean>() {
                    @Override
                    public void accept(AccountAssetsBean accountAssetsBean) throws Exception {
                        // The assets are handed to the view before the refresh indicator is
                        // stopped.
                        view.showAccountAssets(accountAssetsBean.getData());
                        view.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the handled message is not shown; no toast appears and only
                        // the refresh ends.
                        ExceptionHelper.handleException(throwable);
                        view.finishRefresh();
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void creatAccount() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void changeAccountMoney() {

        // Gson serializes this bean, so unlike the hand-built bodies the name and other strings
        // are escaped as JSON.
        ChangeAccountRequestBean changeAccountRequestBean = new ChangeAccountRequestBean();
        changeAccountRequestBean.setType(view.getType());
        // parseInt runs before any request, so an account id that is not integer text throws
        // NumberFormatException here and nothing is sent.
        changeAccountRequestBean.setId(Integer.parseInt(view.getAccountId()));
        // For a parent type of "负债账户" the amount is sent with a leading minus sign, so 500 goes
        // out as "-500"; any other parent type sends the amount unchanged.
        if (view.getParentType().equals("负债账户")) {
            changeAccountRequestBean.setAmount("-" + view.getAmount());
        } else {
            changeAccountRequestBean.setAmount(view.getAmount());
        }
        changeAccountRequestBean.setName(view.getName());

        Gson gson = new Gson();
        String json = gson.toJson(changeAccountRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getInstance().accountModify(body)
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(BaseJsonBean baseJsonBean) throws Exception {
                        if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(this.<BaseJsonBean>toMainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // A successful change reports back through delSuccess, the same callback
                        // delAccount uses.
                        view.delSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });

    }


    /**
     * 初始账户
     */
    public void initAccount() {
        // Posts the userId body with no filter; the response code is checked in the success
        // consumer instead.
        uid = SharePreUtils.getInt(view.getContext(), "uid", -1);
        String json = "{" +
                "\"userId\": " + uid +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        // A non-"200" code is thrown from the success consumer, so the error consumer shows it.
        Api.getInstance().accountInit(body)
                .compose(this.<BaseJsonBean>toMainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        if (!Constant.SUCCESS_CODE.equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMsg());
                        }

                        // Success is only logged; the view gets no callback.
                        LogUtils.e("账户初始化成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // The error path dismisses the loading dialog, then logs and toasts the
                        // handled message.
                        view.dismissLoadingDialog();
                        String msg = ExceptionHelper.handleException(throwable);
                        LogUtils.e(msg);
                        ToastUtils.showShortToast(msg);

                    }
                });

    }


}
