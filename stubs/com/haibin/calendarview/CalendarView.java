// Stand-in for the haibin CalendarView: shows one month (Sunday-first weeks), each week drawn by the
// WeekView subclass named in app:week_view; a horizontal swipe moves to the next/previous month,
// a tapped day is selected, and setSchemeDate marks days.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.velnomex.loan.market.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    final int mSelectedColor, mSchemeColor;
    Calendar mSelected;
    private final String mWeekViewClass;
    private final int mRowHeight, mSlop;
    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private int mYear = getCurYear(), mMonth = getCurMonth();
    private List<Calendar> mSchemes = new ArrayList<>();
    private OnMonthChangeListener mMonthListener;
    private OnYearChangeListener mYearListener;
    private OnDateSelectedListener mDateListener;
    private float mDownX;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mWeekViewClass = a.getString(R.styleable.CalendarView_week_view);
        mSelectedColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0xFFFFB300);
        mSchemeColor = a.getColor(R.styleable.CalendarView_scheme_theme_color, 0xFFFFE082);
        a.recycle();
        mRowHeight = (int) (46 * getResources().getDisplayMetrics().density);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSelected = day(mToday.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth();
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    /** Also reports the month shown now, so the listener can load it. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
        listener.onMonthChange(mYear, mMonth);
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateListener = listener;
    }

    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes = schemes;
        invalidateWeeks();
    }

    Calendar schemeOf(Calendar day) {
        int i = mSchemes.indexOf(day);
        return i < 0 ? null : mSchemes.get(i);
    }

    void select(Calendar day) {
        mSelected = day;
        invalidateWeeks();
        if (mDateListener != null) {
            mDateListener.onDateSelected(day, true);
        }
    }

    private void invalidateWeeks() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    private Calendar day(int d) {
        Calendar day = new Calendar();
        day.year = mYear;
        day.month = mMonth;
        day.day = d;
        day.currentMonth = true;
        day.currentDay = mYear == getCurYear() && mMonth == getCurMonth() && d == mToday.get(java.util.Calendar.DAY_OF_MONTH);
        return day;
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 2 - first.get(java.util.Calendar.DAY_OF_WEEK); d <= days; d += 7) {
            List<Calendar> week = new ArrayList<>();
            for (int i = d; i < d + 7; i++) {
                // Days of the previous and next month are left as null cells and never drawn here,
                // where the library's month grid shows them by default.
                week.add(i < 1 || i > days ? null : day(i));
            }
            try {
                WeekView view = (WeekView) Class.forName(mWeekViewClass).getConstructor(Context.class).newInstance(getContext());
                view.setup(this, week);
                addView(view, LayoutParams.MATCH_PARENT, mRowHeight);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("app:week_view " + mWeekViewClass, e);
            }
        }
    }

    /**
     * No year range limits the swipe here, where the library keeps months within its min_year to
     * max_year range, and the new month replaces the rows at once instead of sliding in.
     */
    private void moveMonth(int delta) {
        int year = mYear;
        mMonth += delta;
        if (mMonth > 12 || mMonth < 1) {
            mYear += delta;
            mMonth = delta > 0 ? 1 : 12;
        }
        showMonth();
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(mYear, mMonth);
        }
        if (year != mYear && mYearListener != null) {
            mYearListener.onYearChange(mYear);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
        }
        return Math.abs(e.getX() - mDownX) > mSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(e.getX() - mDownX) > mSlop) {
            moveMonth(e.getX() < mDownX ? 1 : -1);
        }
        return true;
    }
}
