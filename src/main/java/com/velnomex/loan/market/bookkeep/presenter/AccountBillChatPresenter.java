/*
 * Loads bill amounts for a chosen period and hands them to the view with each item's share of the
 * total. The request body is serialized JSON of the view's type and the stored user id, and the
 * view's time type picks the week, month or year query. The reply must carry the success code;
 * then every item gets a proportion of the summed amount and the sum is stored on the data before
 * the view receives it, with a loading dialog shown for the round trip.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.bean.AccountBillBean;
import com.velnomex.loan.market.bookkeep.constant.AccountBillChatConstant;
import com.velnomex.loan.market.bookkeep.request.AccountBillChatRequestBean;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountBillChatPresenter extends BasePresenterImpl<AccountBillChatConstant.View> implements AccountBillChatConstant.Presenter {
    /**
     * Stored user id, reread from preferences on every request with -1 passed as the default.
     */
    private int uid;
    public AccountBillChatPresenter(AccountBillChatConstant.View view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAccountBillData() {
        // Logged-out users get no request and no loading dialog.
        if (!SharePreUtils.getBoolean(view.getContext(), Constant.SP_IS_LOGIN, false)) {
            return;
        }
        uid = SharePreUtils.getInt(view.getContext(), "uid", -1);

        AccountBillChatRequestBean requestBean = new AccountBillChatRequestBean(view.getType(), uid);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Observable<AccountBillBean> observable = null;
        // "周" selects the weekly query, "月" the monthly and "年" the yearly one.
        switch (view.getTimeType()) {
            case "周":
                observable = Api.getInstance().queryAmountThisWeek(body);
                break;
            case "月":
                observable = Api.getInstance().queryAmountThisMonth(body);
                break;
            case "年":
                observable = Api.getInstance().queryAmountThisYear(body);
                break;
        }
        view.showLoadingDialog("");
        observable.filter(new Predicate<AccountBillBean>() {
            @Override
            public boolean test(AccountBillBean accountBillBean) throws Exception {
                // Throwing inside the filter turns a non-success reply into an error, so it skips
                // the map and reaches the error consumer with the server message.
                if (!accountBillBean.getCode().equals(Constant.SUCCESS_CODE)) {
                    throw new ApiException(accountBillBean.getMsg());
                }
                return true;
            }
        }).map(new Function<AccountBillBean, AccountBillBean>() {
            @Override
            public AccountBillBean apply(AccountBillBean accountBillBean) throws Exception {

                // The first pass sums all amounts and the second divides each by that sum; for
                // amounts 30 and 70 the total is 100 and the proportions become 0.3 and 0.7. An
                // empty item list leaves total at 0 and sets no proportion.
                double total = 0;
                for (int i = 0; i < accountBillBean.getData().getItems().size(); i++) {
                    total += accountBillBean.getData().getItems().get(i).getAmount();
                }
                for (int i = 0; i < accountBillBean.getData().getItems().size(); i++) {
                    AccountBillBean.DataBean.ItemsBean itemsBean = accountBillBean.getData().getItems().get(i);
                    itemsBean.setProportion((float) (itemsBean.getAmount() / total));
                }

                // The sum travels with the data to showBillListData.
                accountBillBean.getData().setAllMoney(total);
                return accountBillBean;
            }
        })
                .compose(toMainThread())
                .subscribe(new Consumer<AccountBillBean>() {
                    @Override
                    public void accept(AccountBillBean accountBillBean) throws Exception {
                        // Both consumers dismiss the dialog first so it is closed whether the
                        // request succeeds or fails.
                        view.dismissLoadingDialog();
                        view.showBillListData(accountBillBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
