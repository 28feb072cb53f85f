// Stand-in for the qqtheme DatePicker: a dialog with year and month (and day, mode 0) wheels, 取消 and
// 确定; 确定 reports the choice with a two-digit month and day, e.g. "2019", "07", "05".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePicker {

    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private final int mode;
    private int startYear = 1970, endYear = 2100, year, month, day;
    private int gravity = Gravity.CENTER, width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int topLineColor = Color.LTGRAY, labelTextColor = Color.GRAY, dividerColor = Color.LTGRAY, textColor = Color.BLACK;
    private OnDatePickListener listener;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    /** mode: YEAR_MONTH (1) or year-month-day (0). */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Only the year is kept here; month and day are ignored, while the library's picker also
     * limits the first selectable month and day by them.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
    }

    /**
     * Likewise only the year bounds the wheel here; the library's end month and day limit the last
     * selectable date as well.
     */
    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
    }

    public void setSelectedItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month);
        this.day = day;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = text("取消", textColor);
        TextView confirm = text("确定", textColor);
        confirm.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(dividerColor);
        divider.setSize(2, 2);
        wheels.setDividerDrawable(divider);
        wheels.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        root.addView(wheels);
        final NumberPicker y = wheel(wheels, startYear, endYear, year, "年");
        final NumberPicker m = wheel(wheels, 1, 12, month, "月");
        final NumberPicker d = mode == YEAR_MONTH ? null : wheel(wheels, 1, 31, day, "日");
        if (d != null) {
            NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(y.getValue(), m.getValue() - 1, 1);
                    d.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            y.setOnValueChangedListener(monthLength);
            m.setOnValueChangedListener(monthLength);
            monthLength.onValueChange(m, 0, 0);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String yy = String.valueOf(y.getValue()), mm = twoDigits(m.getValue());
                if (d != null && listener instanceof OnYearMonthDayPickListener) {
                    ((OnYearMonthDayPickListener) listener).onDatePicked(yy, mm, twoDigits(d.getValue()));
                } else if (listener instanceof OnYearMonthPickListener) {
                    ((OnYearMonthPickListener) listener).onDatePicked(yy, mm);
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private TextView text(String s, int color) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextColor(color);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel and its label as one column. */
    private NumberPicker wheel(LinearLayout wheels, int min, int max, int value, String label) {
        LinearLayout column = new LinearLayout(activity);
        column.setGravity(Gravity.CENTER_VERTICAL);
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        column.addView(picker);
        column.addView(text(label, labelTextColor));
        wheels.addView(column);
        return picker;
    }
}
