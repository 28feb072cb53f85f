/*
 * Robolectric tests of three helpers, each seen through a real screen or called directly. The
 * calendar button on the bookkeeping home hides and reappears as the list is dragged. The loan
 * entrance's amount filter turns and recolours its arrow while its popup is open. TimeBookUtils'
 * date strings and timestamp all describe the same current day. drag sends a finger's touch
 * sequence to a view, and assertArrow reads the arrow's colour, icon and the end state of its
 * rotation animation.
 */
package com.velnomex.loan.market.utils;

import static com.velnomex.loan.market.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.main.activity.LonaMainActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** UpHideDownShowBehavior: scrolling the bookkeeping list up hides the calendar button, down shows it again. */
    @Test
    public void calendarButtonHidesAndShowsWithTheScroll() {
        server();
        Activity home = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        View button = home.findViewById(R.id.iv_record_by_day);
        View list = ((View) button.getParent()).findViewById(R.id.recycler_view);
        step();
        // Before any scroll the button is fully visible.
        assertEquals(1f, button.getAlpha(), 0f);
        // dy -300 moves the finger 300 px up, scrolling the list toward its end.
        drag(list, -300);
        // Both alpha and scale must reach 0, so the button is hidden by shrinking and fading.
        waitUntil(() -> button.getAlpha() == 0f && button.getScaleX() == 0f);
        drag(list, 300);
        waitUntil(() -> button.getAlpha() == 1f && button.getScaleX() == 1f);
    }

    /** RotateUtils in the loan entrance: opening the amount filter turns its arrow down in blue, closing turns it back. */
    @Test
    public void filterArrowTurnsAndColoursWithItsPopup() {
        server();
        Activity main = Robolectric.buildActivity(LonaMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(1).performClick();
        step();
        TextView label = main.findViewById(R.id.tv_limit_range);
        ImageView arrow = main.findViewById(R.id.iv_limit_range);
        main.findViewById(R.id.ll_select_money).performClick();
        // Open popup: primary colour, the selected arrow icon, and a rotation whose cosine is -1,
        // that is 180 degrees.
        assertArrow(main, label, arrow, R.color.colorPrimary, R.drawable.ic_arrow_down_select, -1f);
        // The popup's content view holds one child per amount range.
        ViewGroup ranges = (ViewGroup) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        step();
        // Picking a range closes the popup, so the arrow turns back to cosine 1 in black.
        ranges.getChildAt(1).performClick();
        assertArrow(main, label, arrow, R.color.textBlack, R.drawable.ic_arrow_down, 1f);
    }

    /** TimeBookUtils: today's parts agree, are padded, name the right weekday, and the day parses to its local midnight. */
    @Test
    public void todaysDateAgreesInEveryForm() {
        String day = TimeBookUtils.getCurYearMonthDay();
        LocalDate date = LocalDate.parse(day);
        // Year, month and day joined with "-" must equal the full date; since LocalDate.parse
        // accepted it, month and day are two digits, so the parts are padded.
        assertEquals(TimeBookUtils.getCurYear() + "-" + TimeBookUtils.getCurMonth() + "-" + TimeBookUtils.getCurDay(), day);
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        // The regex turns yyyy-mm-dd into year 年, month 月, day 日 and two spaces; getDayOfWeek's
        // value runs from 1 for Monday, so value - 1 indexes the array from 星期一.
        assertEquals(day.replaceFirst("(\\d{4})-(\\d{2})-(\\d{2})", "$1年$2月$3日  ") + week[date.getDayOfWeek().getValue() - 1],
                TimeBookUtils.getStrYYYYMMDD());
        // The timestamp must be the local midnight of that day, in milliseconds, in the default
        // time zone.
        assertEquals(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), TimeBookUtils.getTimeStampByData(day));
    }

    /**
     * Ten equal moves from y 200; for dy -300 each is -30 px, giving 170, 140, down to -100, then
     * release at -100, 10 ms apart.
     */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    /** The label's colour, the arrow's icon, and the cosine of the angle the arrow ends at (-1 down, 1 up). */
    private static void assertArrow(Activity main, TextView label, ImageView arrow, int color, int icon, float cos) {
        assertEquals(ContextCompat.getColor(main, color), label.getCurrentTextColor());
        assertEquals(icon, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        Animation turn = arrow.getAnimation();
        Transformation end = new Transformation();
        // The first call at time 0 starts the animation if it has no start time yet; the second,
        // at start plus duration, gives the end state.
        turn.getTransformation(0, end);
        turn.getTransformation(turn.getStartTime() + turn.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // values[0] is the matrix's x scale, which for a pure rotation is the cosine of the angle;
        // 0.01 absorbs float error.
        assertEquals(cos, values[0], 0.01f);
    }
}
