/*
 * Monthly bookkeeping home screen that shows a chosen year and month, that month's income and
 * expense totals and a list of records from BookkeepHomePresenter. The presenter reads the month
 * through getTime and receives setData, setMoney and finishRefresh; loads start when the page
 * becomes visible, on pull-to-refresh and after a month is picked. Tapping a record opens a dialog
 * to change its amount and long-pressing asks to delete it, both handed to the presenter. The
 * by-day button opens the record list when logged in and the login and register screen otherwise.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DatePicker;

import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookLoginAndRegisterActivity;
import com.velnomex.loan.market.bookkeep.activity.RecordListByDayActivity;
import com.velnomex.loan.market.bookkeep.adapter.BookkeepHomeAdapter;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;
import com.velnomex.loan.market.bookkeep.constant.BookkeepHomeContact;
import com.velnomex.loan.market.bookkeep.presenter.BookkeepHomePresenter;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.utils.TimeBookUtils;

import java.util.List;

public class BookkeepHomeFragment extends BaseFragment<BookkeepHomeContact.presenter> implements BookkeepHomeContact.view {

    @BindView(R.id.tv_month_in_come)
    TextView tvMonthInCome;
    @BindView(R.id.tv_month_out)
    TextView tvMonthOut;
    @BindView(R.id.tv_month_out_come)
    TextView tvMonthOutCome;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_record_by_day)
    ImageView ivRecordByDay;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    private Unbinder unbinder;

    private BookkeepHomeAdapter homeAdapter;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_top_time)
    TextView tvTopTime;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_top_out_and_come)
    TextView tvTopOutAndCome;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    /**
     * Overwritten in onCreateView with the current year and month, then by each date-picker
     * choice; getTime joins them.
     */
    private String mYear = "2018";
    private String mMonth = "07";
    /**
     * Recreated on each record tap; the field lets the dialog's own buttons dismiss it.
     */
    private Dialog dialogChangeMoney;
    private EditText etModifyMoney;

    /**
     * Passes an empty arguments bundle.
     */
    public static BookkeepHomeFragment newInstance() {

        Bundle args = new Bundle();

        BookkeepHomeFragment fragment = new BookkeepHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_book_keep_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before initView so the header labels and the picker's starting selection use the
        // current month.
        mYear = TimeBookUtils.getCurYear();
        mMonth = TimeBookUtils.getCurMonth();
        initView();
        return view;
    }


    private void initView() {
        tvMonth.setText(mMonth);
        tvYear.setText(mYear);
        tvTopTime.setText(TimeBookUtils.getStrYYYYMMDD());
        homeAdapter = new BookkeepHomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter.bindToRecyclerView(recyclerView);
        homeAdapter.setEmptyView(R.layout.view_book_empty);
        homeAdapter.setItemClickListemer(new BookkeepHomeAdapter.ItemClickListemer() {
            @Override
            public void click(final BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bean) {

                // A new dialog view is inflated for each tap, and etModifyMoney always points at
                // the latest one.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_money, null);
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogChangeMoney.dismiss();
                    }
                });
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setText("修改记账金额");
                etModifyMoney = view.findViewById(R.id.et_input);
                etModifyMoney.setHint("0.00元");
                TextView btnConfirm = view.findViewById(R.id.btn_confirm);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: input 12.5 sets the record's amount to 12.5 and sends it to
                        // changeBook; an empty or non-numeric input throws NumberFormatException,
                        // which ends as a toast, and the record's amount is not touched.
                        try {
                            double amount = Double.parseDouble(etModifyMoney.getText().toString());
                            bean.setAmount(amount);
                            presenter.changeBook(bean);
                        } catch (Exception e) {
                            ToastUtils.showShortToast("请输入正确金额");
                        }

                        // Runs after both paths, so a bad amount also closes the dialog.
                        dialogChangeMoney.dismiss();
                    }
                });
                dialogChangeMoney = new DialogUtils.Builder(mContext).setView(view).creat().showViewDialog();
                dialogChangeMoney.show();

            }
        });
        homeAdapter.setItemLongClickListemer(new BookkeepHomeAdapter.ItemLongClickListemer() {
            @Override
            public void longClick(final BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean bean) {
                // The left button cancels; the right one dismisses first, then asks the presenter
                // to delete the long-pressed record.
                new DialogUtils.Builder(getContext())
                        .setTitle("提示")
                        .setContent("是否删除该记账记录？")
                        .creat()
                        .showDialog(new DialogUtils.NomalDialogListener() {
                            @Override
                            public void leftClickListener(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void rightClickListener(Dialog dialog) {
                                dialog.dismiss();
                                presenter.delBook(bean);
                            }
                        });
            }
        });

        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YEAR_MONTH mode hands back year and month strings only, which replace mYear and
                // mMonth.
                DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2000, 1, 1);//开始时间
                picker.setRangeEnd(2100, 12, 31);//结束时间
                // A leading zero parses away, so a month string of 07 becomes 7 for
                // setSelectedItem.
                int year = Integer.parseInt(mYear);
                int month = Integer.parseInt(mMonth);
                picker.setSelectedItem(year, month);
                picker.setTopLineColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setLabelTextColor(ContextCompat.getColor(mContext, R.color.textGray));
                picker.setDividerColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setTextColor(ContextCompat.getColor(mContext, R.color.bg_yellow));

                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // The picker's strings are stored as-is; getTime then joins them with a
                        // dash and getData reloads for the new month.
                        mYear = year;
                        mMonth = month;
                        tvMonth.setText(mMonth);
                        tvYear.setText(mYear);
                        presenter.getData();
                    }
                });
                picker.show();
            }
        });


        /**
         * 记账精简
         */
        ivRecordByDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag in shared preferences defaults to false, so a missing entry
                // routes to the login screen.
                boolean isLogin = SharePreUtils.getBoolean(mContext, Constant.SP_IS_LOGIN, false);
                if (!isLogin) {
                    startActivity(new Intent(mContext, BookLoginAndRegisterActivity.class));
                } else {
                    startActivity(new Intent(mContext, RecordListByDayActivity.class));
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // finishRefresh is the callback that hides the spinner again.
                presenter.getData();
            }
        });
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        presenter.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public BookkeepHomeContact.presenter initPresenter() {
        return new BookkeepHomePresenter(this);
    }

    @Override
    public void setData(List<BookKeepHomeMultiBean> data) {
        // An empty list shows the top title row and a non-empty one hides it; either way the
        // adapter gets the new list.
        if (data.size() == 0) {
            //空
            llTopTitle.setVisibility(View.VISIBLE);
        } else {
            llTopTitle.setVisibility(View.GONE);
        }
        homeAdapter.setNewData(data);

    }

    @Override
    public void setMoney(double monthInCome, double monthOutCome) {
        // Concatenating with an empty string prints the double's default form, e.g. 1200.0, or
        // 1.0E7 for ten million, with no fixed decimals.
        tvMonthInCome.setText(monthInCome + "");
        tvMonthOutCome.setText(monthOutCome + "");
    }

    @Override
    public String getTime() {
        // Joins year and month with a dash, keeping the month's leading zero as the picker or
        // TimeBookUtils supplied it.
        return mYear + "-" + mMonth;
    }

    @Override
    public void finishRefresh() {
        // Guarded so a call when no refresh is in progress does nothing.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
