/*
 * Records one income or expenditure entry. Categories appear in a four-column grid, and MoneyView
 * collects the amount, account, note, time and type. Tapping the toolbar title opens a popup that
 * switches between income and expenditure; this sets MoneyView's type, updates the title and check
 * marks, and reloads the categories. MoneyView's submit calls presenter.recordMoney(), which the
 * getter methods here feed from strCategoery and MoneyView. recordSuccess() saves the type and
 * closes the screen. onCreate calls initToolBar before initView, and both run after the views are
 * bound.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.adapter.RecordMoneyAdapter;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyTypeBean;
import com.velnomex.loan.market.bookkeep.constant.RecordMoneyTypeConstant;
import com.velnomex.loan.market.bookkeep.presenter.RecordMoneyTypePresenter;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.utils.TimeBookUtils;
import com.velnomex.loan.market.view.MoneyView;

import java.util.List;

public class RecordMoneyActivity extends BaseActivity<RecordMoneyTypePresenter> implements RecordMoneyTypeConstant.View {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.money_view)
    MoneyView moneyView;


    /**
     * Key of the checked category. showType sets it to the first item, and a grid tap replaces it.
     */
    private String strCategoery;
    private RecordMoneyAdapter recordMoneyAdapter;
    /**
     * The popup is built anew on each title tap. The view it shows is inflated once and reused.
     */
    private CustomPopWindow chooseTypePoup;
    private View chooseTypeView;
    /**
     * Check marks inside the popup; only one of the two is visible at a time.
     */
    private ImageView ivIncome;
    private ImageView ivExpenditure;
    private TextView toolBarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_money);
        ButterKnife.bind(this);
        // Starts with the income title, matching the "INCOME" type that initToolBar sets on
        // MoneyView.
        initToolBar(true, "收入");
        initView();
        // Loads the category list and the account list; each reply arrives through showType or
        // setAccount.
        presenter.getTypeData();
        presenter.getAccount();

    }

    @Override
    public RecordMoneyTypePresenter initPresenter() {
        return new RecordMoneyTypePresenter(this);
    }

    private void initView() {
        recordMoneyAdapter = new RecordMoneyAdapter();
        // Four category cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(recordMoneyAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every check first so that only the tapped category ends up checked.
                for (RecordMoneyTypeBean.DataBean.ItemsBean bean : recordMoneyAdapter.getData()) {
                    bean.setCheck(false);
                }

                RecordMoneyTypeBean.DataBean.ItemsBean itemsBean = recordMoneyAdapter.getData().get(position);
                strCategoery = itemsBean.getKey();
                itemsBean.setCheck(true);
                // Redraws all cells, because two of them may have changed state: the old check and
                // the new one.
                adapter.notifyDataSetChanged();
                // Shows the money input once a category has been picked.
                moneyView.setVisibility(View.VISIBLE);
            }
        });

        moneyView.setOnItemClickListener(new MoneyView.OnItemClickListener() {
            @Override
            public void submit() {
                presenter.recordMoney();
            }

            @Override
            public void chooseTime() {
                // 0: 年月日模式
                DatePicker picker = new DatePicker(RecordMoneyActivity.this, 0);
                picker.setRangeStart(2000, 1, 1);
                picker.setRangeEnd(2100, 12, 31);
                picker.setTopLineColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setLabelTextColor(ContextCompat.getColor(mContext, R.color.textGray));
                picker.setDividerColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setTextColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                // Opens the picker on today's date, built by parsing the current year, month and
                // day strings.
                picker.setSelectedItem(Integer.parseInt(TimeBookUtils.getCurYear()), Integer.parseInt(TimeBookUtils.getCurMonth()),
                        Integer.parseInt(TimeBookUtils.getCurDay()));//初始化选中日期（yyyy-M-d）
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Stores the picked date joined with hyphens. getRecordTime() later turns
                        // this string into a timestamp.
                        moneyView.setTime(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }

            // Only "INCOME" selects income. Any other value takes the expenditure branch. Both
            // branches reload the categories for the new type.
            @Override
            public void changeType(String type) {
                if (type.equals("INCOME")) {
                    ivIncome.setVisibility(View.VISIBLE);
                    ivExpenditure.setVisibility(View.GONE);
                    toolBarTitle.setText("收入");
                    presenter.getTypeData();
                } else {
                    ivIncome.setVisibility(View.GONE);
                    ivExpenditure.setVisibility(View.VISIBLE);
                    toolBarTitle.setText("支出");
                    presenter.getTypeData();
                }
            }
        });
        // Uses today's date as the default record time.
        moneyView.setTime(TimeBookUtils.getCurYearMonthDay());
    }

    /**
     * Needs a non-empty list. The first category becomes the checked one, so strCategoery always
     * has a value after a load.
     */
    @Override
    public void showType(List<RecordMoneyTypeBean.DataBean.ItemsBean> data) {
        strCategoery = data.get(0).getKey();
        data.get(0).setCheck(true);
        recordMoneyAdapter.setNewData(data);
    }

    /**
     * Hands the account list to MoneyView; getAccountId() later reads the chosen account back from
     * it.
     */
    @Override
    public void setAccount(List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> data) {
        moneyView.setAccount(data);
    }

    @Override
    public String getAccountId() {
        return moneyView.getAccountId();
    }

    @Override
    public double getAmount() {
        return moneyView.getMoney();
    }

    @Override
    public String getCategoery() {
        return strCategoery;
    }

    @Override
    public String getNote() {
        return moneyView.getNote();
    }

    @Override
    public String getType() {
        return moneyView.getType();
    }

    @Override
    public void recordSuccess() {
        // Saves the type just recorded under Constant.RECORD_TYPE before closing the screen.
        SharePreUtils.putString(mContext, Constant.RECORD_TYPE, getType());
        finish();
    }

    @Override
    public String getRecordTime() {
        // Turns the "y-m-d" text held by MoneyView into a timestamp and returns it as a string.
        return TimeBookUtils.getTimeStampByData(moneyView.getTime()) + "";
    }


    @Override
    public Toolbar initToolBar(boolean isBackTrue, String title) {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolBarTitle = findViewById(R.id.tool_bar_title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolBarTitle.setText(title);
        moneyView.setType("INCOME");
        toolBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is full width and dims the background, and touches outside it do not
                // dismiss it. It opens right below the toolbar.
                chooseTypePoup = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(chooseTypeView)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true)
                        .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        .create();
                chooseTypePoup.showAsDropDown(toolbar, 0, 0);
            }
        });

        if (isBackTrue) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Inflates the popup content only once, so it keeps its listeners and check-mark state
        // across the popups built from it.
        if (chooseTypeView == null) {
            getLayoutInflater();
            // No parent is given here; the popup window supplies one when it shows this view.
            chooseTypeView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_in_or_out, null, false);
            LinearLayout llOut = chooseTypeView.findViewById(R.id.ll_out_come);
            ivIncome = chooseTypeView.findViewById(R.id.iv_income);
            ivExpenditure = chooseTypeView.findViewById(R.id.iv_expenditure);
            llOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivIncome.setVisibility(View.GONE);
                    ivExpenditure.setVisibility(View.VISIBLE);
                    moneyView.setType("EXPENDITURE");
                    toolBarTitle.setText("支出");
                    // Dismisses the popup built by the latest title tap. A row can only be tapped
                    // while that popup is showing.
                    chooseTypePoup.dissmiss();
                    // Reloads the categories for the type just chosen.
                    presenter.getTypeData();
                }
            });
            LinearLayout llIn = chooseTypeView.findViewById(R.id.ll_in_come);
            llIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivIncome.setVisibility(View.VISIBLE);
                    ivExpenditure.setVisibility(View.GONE);
                    moneyView.setType("INCOME");
                    toolBarTitle.setText("收入");
                    chooseTypePoup.dissmiss();
                    presenter.getTypeData();
                }
            });
        }


        return toolbar;
    }
}
