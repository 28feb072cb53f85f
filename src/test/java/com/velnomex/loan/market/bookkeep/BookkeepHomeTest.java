/*
 * Drives the bookkeeping home page under Robolectric: Book.record is called before
 * BookKeepMainActivity is built, and each check uses waitUntil for the asynchronous load before
 * reading totals or list rows. The first test reads the current month's totals, day header and
 * category rows, then picks a month with no records. The second edits one record and deletes
 * another, following the expense total after each change. The third checks that four entry points
 * open the login screen when logged out, and what happens when the stored login flag says logged
 * in but the server session has ended.
 */
package com.velnomex.loan.market.bookkeep;

import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.bookkeep.activity.BookLoginAndRegisterActivity;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.fragment.BookkeepHomeFragment;
import com.velnomex.loan.market.bookkeep.fragment.UserAccountFragment;
import com.velnomex.loan.market.main.activity.LoginAndRegisterActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The month list with its totals and month picker; editing and deleting a record; the login gates. */
@RunWith(RobolectricTestRunner.class)
public class BookkeepHomeTest {

    /**
     * Builds a new main activity on each call and returns the home fragment's view; setup has
     * taken the activity through create, start and resume, so the fragment already has its view.
     */
    private View home() {
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        return Book.fragment(main, BookkeepHomeFragment.class).getView();
    }

    @Test
    public void monthListShowsRecordsAndTotalsAndPicksAMonth() {
        Book.login(true);
        Book.record("现金", "INCOME", "SALARY", 100, LocalDate.now());
        Book.record("支付宝", "EXPENDITURE", "FOOD", 30.5, LocalDate.now());
        View home = home();
        // Only the expense total is waited on. The income total is then read without waiting, so
        // the test relies on both being shown together.
        waitUntil(() -> Book.text(home, R.id.tv_month_out_come).equals("30.5"));
        assertEquals("100.0", Book.text(home, R.id.tv_month_in_come));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The day header sums that day's records, 100 in and 30.5 out; the wide space between the
        // two parts belongs to the expected text.
        Book.row(list, "收入：100.0　支出：30.5");
        // A record row joins the category and a signed amount: income shows as +100.0 and expense
        // as -30.5.
        Book.row(list, "工资 | +100.0");
        Book.row(list, "餐饮 | -30.5");

        // Tapping the month header opens the month picker; March 2001 is chosen because it holds
        // no records.
        home.findViewById(R.id.ll_time).performClick();
        Book.pick(2001, 3);
        waitUntil(() -> Book.text(home, R.id.tv_month_in_come).equals("0.0"));
        assertEquals("03", Book.text(home, R.id.tv_month));
        assertEquals("2001", Book.text(home, R.id.tv_year));
        assertEquals("0.0", Book.text(home, R.id.tv_month_out_come));
        // The top title stays visible even for a month with no records.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_top_title).getVisibility());
        // The current month's salary row is gone, so the list was reloaded for the picked month
        // and not just retitled.
        assertNull(Book.find(list, "工资"));
    }

    @Test
    public void editAndDeleteARecordChangeTheTotals() {
        Book.login(true);
        Book.record("现金", "EXPENDITURE", "FOOD", 20, LocalDate.now());
        Book.record("现金", "EXPENDITURE", "TRAFFIC", 8, LocalDate.now());
        View home = home();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // 20 + 8 gives the starting expense total of 28.0.
        waitUntil(() -> Book.text(home, R.id.tv_month_out_come).equals("28.0"));

        // a wrong amount is refused and nothing changes
        Book.row(list, "餐饮").findViewById(R.id.ll_content).performClick();
        // A tap on a row's content opens the amount dialog; clearing the input and confirming
        // gives the wrong-amount toast and still closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The dialog must be opened again because the refused one was dismissed.
        Book.row(list, "餐饮").findViewById(R.id.ll_content).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改记账金额", Book.text(dialog, R.id.tv_title));
        ((EditText) dialog.findViewById(R.id.et_input)).setText("12.5");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Changing the food record from 20 to 12.5 leaves 12.5 + 8 = 20.5.
        waitUntil(() -> Book.text(home, R.id.tv_month_out_come).equals("20.5"));
        Book.row(list, "餐饮 | -12.5");

        // Delete is asked for by a long press, not a tap; the positive button confirms it.
        Book.row(list, "交通").findViewById(R.id.ll_content).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该记账记录？", Book.text(confirm, android.R.id.message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the 8 traffic record leaves 12.5.
        waitUntil(() -> Book.text(home, R.id.tv_month_out_come).equals("12.5"));
        assertNull(Book.find(list, "交通"));
    }

    @Test
    public void withoutLoginTheScreensOpenLogin() {
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        // The four gates are the day view on the home page, the record button and the accounts tab
        // of the main screen, and the create-account button on the accounts page.
        View[] gates = {Book.fragment(main, BookkeepHomeFragment.class).getView().findViewById(R.id.iv_record_by_day),
                main.findViewById(R.id.iv_record), main.findViewById(R.id.ll_account),
                Book.fragment(main, UserAccountFragment.class).getView().findViewById(R.id.iv_creat_account)};
        for (View gate : gates) {
            gate.performClick();
            // getNextStartedActivity removes what it returns, so the assertNull after it proves
            // each click started exactly one activity and leaves the queue empty for the next
            // gate.
            assertEquals(BookLoginAndRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // the flag says logged in but the server has no session: "未登录" clears the flag and opens login
        Api.getInstance().LoginOut().blockingFirst();
        // The flag is set after the logout, so the stored state says logged in while the server
        // session has ended.
        SharePreUtils.putBoolean(main, "isLogin", true);
        main.findViewById(R.id.ll_detail).performClick();
        waitUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        // With a default of true, a false result can only come from a stored false, so the flag
        // was really cleared.
        assertFalse(SharePreUtils.getBoolean(main, "isLogin", true));
        // This login screen is the main app's, not the bookkeeping one, and it is started on the
        // application rather than the activity, so the application's shadow is asked.
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
