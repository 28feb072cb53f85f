/*
 * Drives the screen where the user records a money entry. It loads categories from the server and
 * keeps only those whose type matches the view's current type, loads the user's accounts as one
 * flat list, and posts a new record built from the view's inputs. Each request follows the same
 * chain: a filter turns any non-success response code into an ApiException, toMainThread is
 * applied, then a view callback runs on success or the handled error message is toasted. The user
 * id is re-read from shared preferences on each account or record call rather than kept from an
 * earlier one.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyBean;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyTypeBean;
import com.velnomex.loan.market.bookkeep.constant.RecordMoneyTypeConstant;
import com.velnomex.loan.market.utils.Constant;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The view is reached through the inherited view field; getAccount and recordMoney cast it to
 * Context, so the view passed in must be an Android Context or those calls throw
 * ClassCastException.
 */
public class RecordMoneyTypePresenter extends BasePresenterImpl<RecordMoneyTypeConstant.View> implements RecordMoneyTypeConstant.Presenter {
    private int uid;
    private Object account;
    /**
     * Holds the last flattened account list delivered by getAccount; it stays null until that
     * request succeeds.
     */
    List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> accountList;

    public RecordMoneyTypePresenter(RecordMoneyTypeConstant.View view) {
        super(view);
    }

    /**
     * 获取类型列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void getTypeData() {
        Api.getInstance().categorytypeGet()
                .filter(new Predicate<RecordMoneyTypeBean>() {
                    @Override
                    public boolean test(RecordMoneyTypeBean recordMoneyTypeBean) throws Exception {
                        // Throwing inside the filter sends the ApiException to the error consumer
                        // below, so the predicate never drops a response: it either passes it on
                        // or fails the stream.
                        if (!recordMoneyTypeBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(recordMoneyTypeBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(this.<RecordMoneyTypeBean>toMainThread())
                .map(new Function<RecordMoneyTypeBean, List<RecordMoneyTypeBean.DataBean.ItemsBean>>() {
                    @Override
                    public List<RecordMoneyTypeBean.DataBean.ItemsBean> apply(RecordMoneyTypeBean recordMoneyTypeBean) throws Exception {
                        List<RecordMoneyTypeBean.DataBean.ItemsBean> itemsBeans = new ArrayList<>();
                        // Keeps only items whose type equals view.getType(), in server order; for
                        // items typed A, B, A and a view type of A, the list passed on holds the
                        // first and third items.
                        for (RecordMoneyTypeBean.DataBean.ItemsBean itemsBean : recordMoneyTypeBean.getData().getItems()) {
                            if (itemsBean.getType().equals(view.getType())) {
                                itemsBeans.add(itemsBean);
                            }
                        }
                        return itemsBeans;
                    }
                })
                .subscribe(new Consumer<List<RecordMoneyTypeBean.DataBean.ItemsBean>>() {
                    @Override
                    public void accept(List<RecordMoneyTypeBean.DataBean.ItemsBean> list) throws Exception {
                        view.showType(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a toast appears; showType is not called, so the view
                        // keeps its previous list.
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * 获取账户列表
     */

    public void getAccount() {

        // With no "uid" stored the default -1 is still sent as the userId; the cast needs the view
        // to be a Context.
        uid = SharePreUtils.getInt((Context) view, "uid", -1);
        // The body is built by concatenation, so uid 42 gives {  "userId": 42} with the number
        // unquoted.
        String json = "{" +
                "  \"userId\": " + uid +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getInstance().getAccountList(body)
                .filter(new Predicate<AccountListBean>() {
                    @Override
                    public boolean test(AccountListBean accountListBean) throws Exception {
                        if (!accountListBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(accountListBean.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<AccountListBean, List<AccountListBean.DataBean.ItemsBean.BkAccountListBean>>() {
                    @Override
                    public List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> apply(AccountListBean accountListBean) throws Exception {
                        List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> accounts = new ArrayList<>();
                        // Flattens the grouped response: groups holding [a1, a2] and [b1] become
                        // [a1, a2, b1], keeping group order and the order inside each group; a
                        // group with no accounts adds nothing.
                        for (AccountListBean.DataBean.ItemsBean itemsBean : accountListBean.getData().getItems()) {
                            for (AccountListBean.DataBean.ItemsBean.BkAccountListBean accountBean : itemsBean.getBkAccountList()) {
                                accounts.add(accountBean);
                            }
                        }
                        return accounts;
                    }
                })
                .compose(this.<List<AccountListBean.DataBean.ItemsBean.BkAccountListBean>>toMainThread())
                .subscribe(new Consumer<List<AccountListBean.DataBean.ItemsBean.BkAccountListBean>>() {
                    @Override
                    public void accept(List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> list) throws Exception {
                        // The list is stored in accountList before the view receives it, so both
                        // hold the same list.
                        accountList = list;
                        view.setAccount(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });


    }


    /**
     * 记账
     */
    public void recordMoney() {
        uid = SharePreUtils.getInt((Context) view, "uid", -1);

        // Both checks run before the body is built and before the loading dialog opens, so an
        // early return sends nothing and leaves no dialog to dismiss; an account id of "-1" stops
        // here with a prompt to create an account first.
        if (view.getAccountId().equals("-1")) {
            ToastUtils.showShortToast("请先创建一个账户");
            return;
        }
        // Only an amount of exactly zero is refused here; any other value goes on to the request.
        if (view.getAmount() == 0) {
            ToastUtils.showShortToast("请输入大于0的金额");
            return;
        }


        // accountId, amount and userId are inserted unquoted as numbers, and category, time and
        // type are wrapped in quotes as written; only the note goes through JSONObject.quote,
        // which escapes its characters and adds the quotes itself.
        String json = "{" +
                "  \"accountId\": " + view.getAccountId() + "," +
                "  \"amount\": " + view.getAmount() + "," +
                "  \"category\": \"" + view.getCategoery() + "\"," +
                "  \"note\": " + JSONObject.quote(view.getNote()) + "," +
                "  \"time\": \"" + view.getRecordTime() + "\"," +
                "  \"type\": \"" + view.getType() + "\"," +
                "  \"userId\": " + uid +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        // The dialog opened here is dismissed in both consumers, so it closes whichever way the
        // request ends.
        view.showLoadingDialog("");
        Api.getInstance().recordMoney(body)
                .filter(new Predicate<RecordMoneyBean>() {
                    @Override
                    public boolean test(RecordMoneyBean recordMoneyBean) throws Exception {
                        if (!recordMoneyBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(recordMoneyBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(this.<RecordMoneyBean>toMainThread())
                .subscribe(new Consumer<RecordMoneyBean>() {
                    @Override
                    public void accept(RecordMoneyBean recordMoneyBean) throws Exception {
                        ToastUtils.showShortToast("记账成功");

                        view.dismissLoadingDialog();
                        view.recordSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // The handled message is both logged and toasted; the view gets no failure
                        // callback, only the dialog is closed.
                        String msg = ExceptionHelper.handleException(throwable);
                        LogUtils.e(msg);
                        ToastUtils.showShortToast(msg);
                    }
                });
    }
}
