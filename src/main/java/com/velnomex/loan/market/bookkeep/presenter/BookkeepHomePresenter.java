/*
 * Loads, deletes and edits bookkeeping entries for the logged-in user and feeds them to a home
 * list. getData posts a time and user id, checks the reply code, flattens each day into a title
 * row followed by its entry rows, and sums income and expenditure per day and overall. delBook and
 * changeBook send a single entry and, on success, call getData again so the list and totals are
 * rebuilt from the server instead of being patched locally. Each request it sends shows a loading
 * dialog and dismisses it on both success and error.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepReturnBean;
import com.velnomex.loan.market.bookkeep.constant.BookkeepHomeContact;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BookkeepHomePresenter extends BasePresenterImpl<BookkeepHomeContact.view> implements BookkeepHomeContact.presenter {

    /**
     * User id last read from preferences, with -1 passed as the default.
     */
    private int uid;
    /**
     * Overall totals shared between the map step and the success consumer of getData; they are
     * reset at the start of each map so repeated loads after a refresh, delete or edit do not add
     * up.
     */
    double totalInCome = 0;
    double totalOutCome = 0;

    public BookkeepHomePresenter(BookkeepHomeContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        // When logged out the refresh indicator is still stopped, but nothing is requested and no
        // dialog appears.
        if (!SharePreUtils.getBoolean(view.getContext(), Constant.SP_IS_LOGIN, false)) {
            view.finishRefresh();
            return;
        }
        uid = SharePreUtils.getInt(view.getContext(), "uid", -1);
        view.showLoadingDialog("");
        // The body is built by hand: with uid 12 it reads {"time": "<view time>",  "userId": 12},
        // the time text copied between quotes as is.
        String jsonString = "{\"time\": \"" + view.getTime() + "\"," +
                "  \"userId\": " + uid +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Api.getInstance().getAccountBookByTime(body)
                .filter(new Predicate<BookKeepHomeBean>() {
                    @Override
                    public boolean test(BookKeepHomeBean bookKeepHomeBean) throws Exception {
                        // A non-success code becomes an ApiException, so the map is skipped and
                        // the error consumer shows the server message.
                        if (!bookKeepHomeBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(bookKeepHomeBean.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<BookKeepHomeBean, List<BookKeepHomeMultiBean>>() {
                    @Override
                    public List<BookKeepHomeMultiBean> apply(BookKeepHomeBean bookKeepHomeBean) throws Exception {
                        List<BookKeepHomeMultiBean> data = new ArrayList<>();
                        totalInCome = 0;
                        totalOutCome = 0;
                        // Each day yields a title row then one content row per entry; two days
                        // with two and one entries give five rows in the order title, content,
                        // content, title, content.
                        for (BookKeepHomeBean.DataBean.ItemsBean itemsBean : bookKeepHomeBean.getData().getItems()) {
                            data.add(new BookKeepHomeMultiBean(BookKeepHomeMultiBean.list_title, itemsBean));
                            double dayInCome = 0;
                            double dayOutCome = 0;
                            for (BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bean : itemsBean.getBkAccountBookList()) {
                                data.add(new BookKeepHomeMultiBean(BookKeepHomeMultiBean.list_content, bean));
                                // Only the exact type "EXPENDITURE" counts as spending; any other
                                // type is added to income.
                                if (bean.getType().equals("EXPENDITURE")) {
                                    dayOutCome += bean.getAmount();
                                } else {
                                    dayInCome += bean.getAmount();
                                }

                            }
                            totalInCome += dayInCome;
                            totalOutCome += dayOutCome;
                            // The day sums are stored as text from double concatenation, so income
                            // 50 and outcome 20 become "50.0" and "20.0".
                            itemsBean.setInCome(dayInCome + "");
                            itemsBean.setOutCome(dayOutCome + "");
                        }
                        return data;
                    }
                })
                .compose(toMainThread())
                .subscribe(new Consumer<List<BookKeepHomeMultiBean>>() {
                    @Override
                    public void accept(List<BookKeepHomeMultiBean> bookKeepHomeMultiBeans) throws Exception {
                        // finishRefresh runs on both paths so the refresh indicator is stopped
                        // whether the load succeeds or fails.
                        view.finishRefresh();
                        view.dismissLoadingDialog();
                        view.setData(bookKeepHomeMultiBeans);
                        // The totals read here are the ones set by this load's map step.
                        view.setMoney(totalInCome, totalOutCome);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.finishRefresh();
                        view.dismissLoadingDialog();
                        // handleException yields the message that is both logged and shown as a
                        // toast.
                        String s = ExceptionHelper.handleException(throwable);
                        LogUtils.e(s);
                        ToastUtils.showShortToast(s);
                    }
                });
    }

    @Override
    public void delBook(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bkAccountBookListBean) {
        view.showLoadingDialog("");
        // Only the entry id is sent; for id 7 the body is {"id": 7}.
        String jsonString = "{\"id\": " + bkAccountBookListBean.getId() +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Api.getInstance().delAccountBook(body)
                .filter(new Predicate<BookKeepReturnBean>() {
                    @Override
                    public boolean test(BookKeepReturnBean bookKeepReturnBean) throws Exception {
                        if (!bookKeepReturnBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(bookKeepReturnBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(toMainThread())
                .subscribe(new Consumer<BookKeepReturnBean>() {
                    @Override
                    public void accept(BookKeepReturnBean bookKeepReturnBean) throws Exception {
                        view.dismissLoadingDialog();
                        // Reloads the whole list so the deleted row and the totals update
                        // together; getData opens its own loading dialog.
                        getData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        String s = ExceptionHelper.handleException(throwable);
                        LogUtils.e(s);
                        ToastUtils.showShortToast(s);
                    }
                });


    }

    @Override
    public void changeBook(BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bkAccountBookListBean) {
        view.showLoadingDialog("");
        // user-entered text is JSON-escaped so quotes in it cannot break the request body
        Gson gson = new Gson();
        // Numeric fields go in unquoted and the type in quotes as is; category and note come out
        // of toJson already quoted, or as null when missing.
        String jsonString = "{" +
                "  \"accountId\": " + bkAccountBookListBean.getAccountId() + "," +
                "  \"amount\": " + bkAccountBookListBean.getAmount() + "," +
                "  \"category\": " + gson.toJson(bkAccountBookListBean.getCategory()) + "," +
                "  \"id\": " + bkAccountBookListBean.getId() + "," +
                "  \"note\": " + gson.toJson(bkAccountBookListBean.getNote()) + "," +
                "  \"type\": \"" + bkAccountBookListBean.getType() + "\"" +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Api.getInstance().modifyAccountBook(body)
                .filter(new Predicate<BookKeepReturnBean>() {
                    @Override
                    public boolean test(BookKeepReturnBean bookKeepReturnBean) throws Exception {
                        if (!bookKeepReturnBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(bookKeepReturnBean.getMsg());
                        }
                        return true;
                    }
                })
                .compose(toMainThread())
                .subscribe(new Consumer<BookKeepReturnBean>() {
                    @Override
                    public void accept(BookKeepReturnBean bookKeepReturnBean) throws Exception {
                        view.dismissLoadingDialog();
                        // As with delete, the edit is shown by a full reload rather than by
                        // changing the local row.
                        getData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        String s = ExceptionHelper.handleException(throwable);
                        LogUtils.e(s);
                        ToastUtils.showShortToast(s);
                    }
                });
    }
}
