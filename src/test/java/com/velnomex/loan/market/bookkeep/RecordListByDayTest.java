/*
 * Checks the by-day screen opened from the home page. Its list starts with the whole calendar
 * month, a tapped calendar day narrows it to that day, and the month picker loads another month
 * without moving the calendar. Days are found by position: the private helpers turn a day of the
 * current month into its week row and the x at the middle of its column. The test touches that
 * point, and looks through the circles drawn on the row's canvas for one centred there to tell
 * whether a day is marked.
 */
package com.velnomex.loan.market.bookkeep;

import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velnomex.loan.market.AppTestSupport;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.fragment.BookkeepHomeFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

/** The records of the calendar month, of a tapped day and of a picked month; the marked days. */
@RunWith(RobolectricTestRunner.class)
public class RecordListByDayTest {

    /**
     * The first of the current month; both the seeded records and the calendar geometry are based
     * on it.
     */
    private final LocalDate first = LocalDate.now().withDayOfMonth(1);
    /**
     * DayOfWeek numbers Monday 1 to Sunday 7, so % 7 gives the number of empty cells before the
     * 1st in a week that starts on Sunday: a month starting on a Wednesday has offset 3, one
     * starting on a Sunday has 0.
     */
    private final int offset = first.getDayOfWeek().getValue() % 7;

    /** The week row of the calendar that holds the day of this month. */
    private View week(Activity a, int day) {
        // The cell index offset + day - 1, divided by 7, gives the row: with offset 3, day 10 is
        // cell 12, which is row 1.
        return ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt((offset + day - 1) / 7);
    }

    private int x(View week, int day) {
        // Column times cell width, plus half a cell. With offset 3 and a 700-wide row, day 10 is
        // column 5, so x = 5 * 100 + 50 = 550; integer division drops any remainder of the width.
        return (offset + day - 1) % 7 * (week.getWidth() / 7) + week.getWidth() / 7 / 2;
    }

    private boolean marked(Activity a, int day) {
        // Book.drawn gives the canvas shadow the row was drawn to; a day counts as marked when any
        // drawn circle is centred at that day's x.
        ShadowCanvas canvas = Book.drawn(week(a, day));
        for (int i = 0; i < canvas.getCirclePaintHistoryCount(); i++) {
            if (canvas.getDrawnCircle(i).centerX == x(week(a, day), day)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void monthDayAndPickedMonth() {
        Book.login(true);
        Book.record("现金", "INCOME", "SALARY", 10, first);
        Book.record("现金", "EXPENDITURE", "FOOD", 5, first.plusDays(1));
        Book.record("现金", "INCOME", "GIFT_MONEY", 7, LocalDate.of(2001, 3, 10));
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        Book.fragment(main, BookkeepHomeFragment.class).getView().findViewById(R.id.iv_record_by_day).performClick();
        Activity a = AppTestSupport.next(main);
        RecyclerView list = a.findViewById(R.id.rv_content);
        // While the whole month is shown, both day 1's salary and day 2's food appear.
        waitUntil(() -> Book.texts(list).contains("餐饮"));
        Book.row(list, "工资");

        View day2 = week(a, 2);
        // Touching the middle of day 2's cell selects that day: day 1's salary drops out and the
        // header shows only day 2's 5.0 expense.
        Book.touch(day2, x(day2, 2), day2.getHeight() / 2f);
        waitUntil(() -> Book.find(list, "工资") == null);
        Book.row(list, "收入：0.0　支出：5.0");
        // Day 1 has a record and is marked; day 3 has none and is not.
        assertTrue(marked(a, 1));
        assertFalse(marked(a, 3));

        View day3 = week(a, 3);
        Book.touch(day3, x(day3, 3), day3.getHeight() / 2f);
        // A day with no records gives the empty toast and clears the list.
        waitUntil(() -> "暂无记录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Book.find(list, "餐饮"));

        a.findViewById(R.id.ll_title).performClick();
        Book.pick(2001, 3);
        waitUntil(() -> Book.find(list, "礼金") != null);
        // The title shows the picked month and year.
        assertEquals("03 | /2001 | ", Book.texts(a.findViewById(R.id.ll_title)));
        // the picker does not move the calendar: a tapped day is the calendar's own
        Book.touch(day2, x(day2, 2), day2.getHeight() / 2f);
        // A touch on day 2 still refers to the current month, so its food record comes back.
        waitUntil(() -> Book.find(list, "餐饮") != null);
    }
}
