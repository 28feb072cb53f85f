/*
 * Shows bookkeeping entries in a list under a month calendar, for a whole month or for one tapped
 * day. The chosen period lives in three string fields (iYear, iMonth, iDay). The calendar
 * listeners and the title year-month picker update those fields, refresh the title, then call
 * presenter.getData(). getMonth() turns the fields into the period key. Results come back through
 * setData, which fills the list, and setMonthData, which marks days that have entries. Views must
 * be bound in onCreate before initView registers the listeners that use them.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.adapter.BookkeepHomeAdapter;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeMultiBean;
import com.velnomex.loan.market.bookkeep.constant.RecordListByDayConstant;
import com.velnomex.loan.market.bookkeep.presenter.RecordListByDayPresneter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of RecordListByDayConstant. It keeps the selected period, and the
 * presenter supplies the data.
 */
public class RecordListByDayActivity extends BaseActivity<RecordListByDayConstant.Presenter> implements RecordListByDayConstant.View {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tv_title_year)
    TextView tvTitleYear;
    @BindView(R.id.tv_title_month)
    TextView tvTitleMonth;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private BookkeepHomeAdapter homeAdapter;
    /**
     * Month as a two-digit string when set from the calendar; for example, month 8 is held as
     * "08".
     */
    private String iMonth;
    /**
     * Two-digit day of a tapped date, or "" when the whole month is selected.
     */
    private String iDay;
    private String iYear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_by_day);
        ButterKnife.bind(this);
        // Passing true gives the toolbar a back arrow that closes this screen.
        initToolBar(true);
        initView();
    }

    /**
     * Blanks the toolbar title and installs the toolbar as the action bar. When isBackTrue is set,
     * it shows the up arrow and makes the navigation click finish the activity. Returns the
     * toolbar.
     */
    public Toolbar initToolBar(boolean isBackTrue) {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (isBackTrue) {
            // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so
            // this step must come second.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return toolbar;
    }


    /**
     * Sets up the list, the starting period and every listener that changes the period.
     */
    private void initView() {
        homeAdapter = new BookkeepHomeAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding first gives the adapter the RecyclerView it uses as the parent when it inflates
        // the empty layout by id.
        homeAdapter.bindToRecyclerView(rvContent);
        homeAdapter.setEmptyView(R.layout.view_book_empty);
        // The starting month is padded like the others: month 3 gives "03".
        iMonth = (calendarView.getCurMonth() < 10 ? "0" : "") + calendarView.getCurMonth();
        // Year of the calendar's current date, as a string for getMonth().
        iYear = calendarView.getCurYear()+"";
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {

                // Pads single-digit months so the key keeps a fixed width; month 3 gives "03" and
                // month 11 gives "11".
                if (month < 10) {
                    iMonth = "0" + month;
                } else {
                    iMonth = "" + month;
                }
                iYear = year + "";
                // A month change drops any chosen day, so the next query covers the whole new
                // month.
                iDay = "";
                tvTitleYear.setText("/" + iYear);
                tvTitleMonth.setText(iMonth);
                // Reloads the list for the month now shown.
                presenter.getData();
            }
        });

        // A year change only updates the stored year and the title. It keeps iDay and does not
        // reload; the reload follows from the month listener.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                iYear = year + "";
                tvTitleYear.setText("/" + iYear);
                tvTitleMonth.setText(iMonth);
            }
        });

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Only tapped dates narrow the list to a single day. Selections that are not taps
                // are ignored. The day's own year and month are used, since the title picker does
                // not move the calendar.
                if (isClick) {
                    iYear = calendar.getYear() + "";
                    iMonth = (calendar.getMonth() < 10 ? "0" : "") + calendar.getMonth();
                    int day = calendar.getDay();
                    // Pads the day the same way: day 5 gives "05".
                    if (day < 10) {
                        iDay = "0" + day;
                    } else {
                        iDay = "" + day;
                    }
                    presenter.getData();
                }
            }
        });

        // Tapping the title opens a year-month picker. Choosing a value there reloads the data for
        // that month.
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: 年月模式
                DatePicker picker = new DatePicker(RecordListByDayActivity.this, DatePicker.YEAR_MONTH);
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2000, 1, 1);//开始范围（yyyy-MM-dd）
                picker.setRangeEnd(2100, 12, 31);//结束范围（yyyy-MM-dd）
                // Starts the picker at the stored period. parseInt("08") gives 8, so the padded
                // strings parse correctly.
                picker.setSelectedItem(Integer.parseInt(iYear), Integer.parseInt(iMonth));//初始化选中年月
                picker.setTopLineColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setLabelTextColor(ContextCompat.getColor(mContext, R.color.textGray));
                picker.setDividerColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setTextColor(ContextCompat.getColor(mContext, R.color.bg_yellow));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // Stores the picker's strings as given. The calendar view itself is not
                        // moved.
                        iYear = year;
                        iMonth = month;
                        // A picked month means the whole month, so the day is cleared.
                        iDay = "";
                        tvTitleYear.setText("/" + iYear);
                        tvTitleMonth.setText(iMonth);
                        presenter.getData();
                    }
                });
                picker.show();
            }
        });
    }


    @Override
    public RecordListByDayConstant.Presenter initPresenter() {
        // Links the presenter to this activity so it can call the View methods back.
        return new RecordListByDayPresneter(this);
    }

    @Override
    public void setData(List<BookKeepHomeMultiBean> data) {
        // Replaces the list contents. An empty list shows view_book_empty.
        homeAdapter.setNewData(data);
    }

    /**
     * Marks each day that has a title entry. The year and month come from the first bean and are
     * applied to every marked day. Any failure is caught and printed, and the calendar's marks
     * stay as they were; this covers an empty list failing at get(0) and non-numeric or missing
     * fields.
     */
    @Override
    public void setMonthData(List<BookKeepHomeMultiBean> monthData) {
        try {
            List<Calendar> values = new ArrayList<>();
            int tempYear = Integer.parseInt(monthData.get(0).getTitleBean().getYear());
            int tempMonth = Integer.parseInt(monthData.get(0).getTitleBean().getMonth());
            for (BookKeepHomeMultiBean bean : monthData) {
                // 1: 标题（日期）条目
                if (bean.getItemType() == BookKeepHomeMultiBean.list_title) {
                    int tempDay = Integer.parseInt(bean.getTitleBean().getDay());
                    values.add(getSchemeCalendar(tempYear, tempMonth, tempDay));
                }
            }
            // Replaces the calendar's marked days with the days just collected.
            calendarView.setSchemeDate(values);
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Builds the period key from the stored fields. With iYear "Y", iMonth "08" and iDay "" it
     * gives "Y-08". With iDay "05" it gives "Y-08-05".
     */
    @Override
    public String getMonth() {
        if (iDay.equals("")) {
            return iYear + "-" + iMonth;
        } else {
            return iYear + "-" + iMonth + "-" + iDay;
        }
    }

    /**
     * Builds a calendar day used only as a mark. It carries the given date, scheme colour 0 and
     * empty scheme text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }
}
