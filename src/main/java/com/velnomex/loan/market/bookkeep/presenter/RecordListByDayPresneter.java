/*
 * Loads the bookkeeping entries for the time value the view supplies and shows them as a flat list
 * of day titles and entries. The body is hand-built JSON with that time and the stored user id; a
 * non-success code or an empty day list is turned into an error. On success the flattened rows go
 * to the view and, when the time text has exactly seven characters, also to setMonthData; on error
 * the list is emptied and the message shown.
 */
package com.velnomex.loan.market.bookkeep.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.velnomex.loan.baselib.mvpbase.BasePresenterImpl;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.api.retroft.ApiException;
import com.velnomex.loan.market.api.retroft.ExceptionHelper;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;
import com.velnomex.loan.market.bookkeep.constant.RecordListByDayConstant;
import com.velnomex.loan.market.utils.Constant;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecordListByDayPresneter extends BasePresenterImpl<RecordListByDayConstant.View> implements RecordListByDayConstant.Presenter {

    private int uid;

    public RecordListByDayPresneter(RecordListByDayConstant.View view) {
        super(view);
    }

    @Override
    public void getData() {
        // There is no login check here; the view is cast to Context, so it must be one, and -1 is
        // passed as the default uid.
        uid = SharePreUtils.getInt((Context) view, "uid", -1);
        view.showLoadingDialog("");
        // With uid 12 the body reads {"time": "<month>",  "userId": 12}, the month text copied
        // between quotes as is.
        String jsonString = "{\"time\": \"" + view.getMonth() + "\"," +
                "  \"userId\": " + uid +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Api.getInstance().getAccountBookByTime(body)
                .filter(new Predicate<BookKeepHomeBean>() {
                    @Override
                    public boolean test(BookKeepHomeBean bookKeepHomeBean) throws Exception {
                        if (!bookKeepHomeBean.getCode().equals(Constant.SUCCESS_CODE)) {
                            throw new ApiException(bookKeepHomeBean.getMsg());
                        }
                        // A null or empty item list is treated as a failure with its own message,
                        // so the view receives an empty list and a toast instead of a blank
                        // success.
                        if (bookKeepHomeBean.getData().getItems() == null || bookKeepHomeBean.getData().getItems().size() <= 0) {
                            throw new ApiException("暂无记录");
                        }
                        return true;
                    }
                })
                .map(new Function<BookKeepHomeBean, List<BookKeepHomeMultiBean>>() {
                    @Override
                    public List<BookKeepHomeMultiBean> apply(BookKeepHomeBean bookKeepHomeBean) throws Exception {
                        List<BookKeepHomeMultiBean> data = new ArrayList<>();
                        // Each day adds a title row followed by one content row per entry; no
                        // overall totals are kept here.
                        for (BookKeepHomeBean.DataBean.ItemsBean itemsBean : bookKeepHomeBean.getData().getItems()) {
                            data.add(new BookKeepHomeMultiBean(BookKeepHomeMultiBean.list_title, itemsBean));
                            double dayInCome = 0;
                            double dayOutCome = 0;
                            for (BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bean : itemsBean.getBkAccountBookList()) {
                                data.add(new BookKeepHomeMultiBean(BookKeepHomeMultiBean.list_content, bean));
                                // Only "EXPENDITURE" counts toward the day's outgoing sum; every
                                // other type goes to income, and both are stored as text such as
                                // "20.0".
                                if (bean.getType().equals("EXPENDITURE")) {
                                    dayOutCome += bean.getAmount();
                                } else {
                                    dayInCome += bean.getAmount();
                                }
                            }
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
                        view.dismissLoadingDialog();
                        view.setData(bookKeepHomeMultiBeans);
                        // getMonth is read again here, after the reply, so its length at delivery
                        // time decides whether setMonthData also receives the rows; other lengths
                        // only update the list.
                        if (view.getMonth().length()==7){
                            view.setMonthData(bookKeepHomeMultiBeans);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Emptying the list first removes rows left from an earlier query.
                        view.setData(new ArrayList<BookKeepHomeMultiBean>());
                        view.dismissLoadingDialog();
                        String s = ExceptionHelper.handleException(throwable);
                        LogUtils.e(s);
                        ToastUtils.showShortToast(s);
                    }
                });
    }
}
