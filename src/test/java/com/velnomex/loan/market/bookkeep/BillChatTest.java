/*
 * Robolectric test of the bookkeeping chart. A fresh user gets five records on the stub server,
 * then the chart fragment is checked for this week, this month and this year, and again after
 * switching to income. The checks cover the row texts, the ring's arc sweeps and labels, and one
 * bar's drawn right edge.
 */
package com.velnomex.loan.market.bookkeep;

import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.fragment.BillChatFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The bill chart of this week, month and year, for expense and income: list, ring and bars. */
@RunWith(RobolectricTestRunner.class)
public class BillChatTest {

    /**
     * Joins every drawn arc's sweep angle and then every drawn text, so one string checks both the
     * ring's slices and its centre labels.
     */
    private static String ring(ShadowCanvas c) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < c.getArcPaintHistoryCount(); i++) {
            out.append(c.getDrawnArc(i).sweepAngle).append(' ');
        }
        for (int i = 0; i < c.getTextHistoryCount(); i++) {
            out.append(c.getDrawnTextEvent(i).text).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void chartByWeekMonthYearAndType() {
        LocalDate today = LocalDate.now();
        Book.login(true);
        // This week's expense is food 30 plus traffic 10, giving the 75% and 25% rows.
        Book.record("现金", "EXPENDITURE", "FOOD", 30, today);
        Book.record("现金", "EXPENDITURE", "TRAFFIC", 10, today);
        Book.record("现金", "INCOME", "SALARY", 100, today);
        // Day 28 when today is on or before the 14th, otherwise day 1. Either way the date is at
        // least 14 days from today, so it falls in this month but outside this week.
        Book.record("现金", "EXPENDITURE", "SHOPPING", 60, today.withDayOfMonth(today.getDayOfMonth() <= 14 ? 28 : 1));
        // January, or December when today is in January, so the record is in this year but not
        // this month.
        Book.record("现金", "EXPENDITURE", "HOUSING", 100, today.withMonth(today.getMonthValue() == 1 ? 12 : 1));
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        main.findViewById(R.id.ll_chart).performClick();
        View chart = Book.fragment(main, BillChatFragment.class).getView();
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        waitUntil(() -> Book.find(list, "餐饮 | 75% | 30.00") != null);
        Book.row(list, "交通 | 25% | 10.00");
        assertEquals("支出", Book.text(chart, R.id.tool_bar_title));

        chart.findViewById(R.id.rb_month).performClick();
        // The month's expense is 30 + 10 + 60 = 100, so shopping is 60%.
        waitUntil(() -> Book.find(list, "购物 | 60% | 60.00") != null);
        assertEquals("本月", Book.text(chart, R.id.tv_title));

        chart.findViewById(R.id.rb_year).performClick();
        // The year's expense is 100 + 60 + 30 + 10 = 200, so housing is 50%.
        waitUntil(() -> Book.find(list, "住房 | 50% | 100.00") != null);
        // Each sweep is 360 × share, largest first: 100→180, 60→108, 30→54 and 10→18, followed by
        // the total label.
        assertEquals("180.0 108.0 54.0 18.0 总支出 200.00", ring(Book.drawn(chart.findViewById(R.id.ring_view))));
        View bar = Book.row(list, "住房").findViewById(R.id.view_line);
        // The bar is expected to end at 10 + (width − 20) × share, so at 50% it reaches half of
        // the width less 20.
        assertEquals(10 + (bar.getWidth() - 20) * 0.5f, Book.drawn(bar).getLastDrawnRoundRect().right, 0.01);

        chart.findViewById(R.id.tool_bar_title).performClick();
        // Tapping the title opens a popup, and its income entry switches the chart's type.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_in_come).performClick();
        waitUntil(() -> Book.find(list, "工资 | 100% | 100.00") != null);
        // The housing row is an expense, so it must be gone from the income list.
        assertNull(Book.find(list, "住房"));
        // Salary is the only income, so one arc sweeps the whole 360.
        assertEquals("360.0 总收入 100.00", ring(Book.drawn(chart.findViewById(R.id.ring_view))));
    }
}
