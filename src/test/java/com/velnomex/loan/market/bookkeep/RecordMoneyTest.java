/*
 * Drives the record-money screen. The first test reaches it from the main screen's record button,
 * enters a full expense, then reads it back from the server for the chosen month. The second test
 * builds the screen directly to check the refusals and the keypad's limits on the amount. The keys
 * helper clicks views by id in order, money reads the amount shown, and title joins the toolbar
 * title with the sign next to the amount, so one string checks both.
 */
package com.velnomex.loan.market.bookkeep;

import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.AppTestSupport;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.activity.RecordMoneyActivity;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recording an expense with category, keypad, account, date and note; the keypad's rules. */
@RunWith(RobolectricTestRunner.class)
public class RecordMoneyTest {

    /**
     * Clicks each id in the order given; the keypad result depends on that order.
     */
    private static void keys(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    private static String money(Activity a) {
        return Book.text(a, R.id.tv_money);
    }

    private static String title(Activity a) {
        return Book.text(a, R.id.tool_bar_title) + " " + Book.text(a, R.id.tv_type);
    }

    @Test
    public void recordsAnExpense() {
        Book.login(true);
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        main.findViewById(R.id.iv_record).performClick();
        Activity a = AppTestSupport.next(main);
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // The screen opens on income categories and the default account, both loaded
        // asynchronously, so both are waited for.
        waitUntil(() -> Book.texts(grid).contains("工资") && "现金".equals(Book.text(a, R.id.tv_account)));

        a.findViewById(R.id.tool_bar_title).performClick();
        // The toolbar title opens a popup; its expense choice switches the grid to expense
        // categories.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_out_come).performClick();
        waitUntil(() -> Book.texts(grid).contains("餐饮"));
        assertEquals("支出 -", title(a));
        View traffic = Book.row(grid, "交通");
        // The traffic cell is chosen by a touch at its centre, in grid coordinates taken from the
        // cell's position and size.
        Book.touch(grid, traffic.getX() + traffic.getWidth() / 2f, traffic.getY() + traffic.getHeight() / 2f);

        // Pressing 1, 2, point, 5 shows 12.5.
        keys(a, R.id.tv_1, R.id.tv_2, R.id.tv_dian, R.id.tv_5);
        assertEquals("12.5", money(a));
        a.findViewById(R.id.tv_account).performClick();
        ListView accounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A step lets the dialog's list lay out its rows, because getChildAt returns null for rows
        // not yet laid out; row 1 is the second account.
        AppTestSupport.step();
        accounts.performItemClick(accounts.getChildAt(1), 1, 1);
        assertEquals("支付宝", Book.text(a, R.id.tv_account));
        a.findViewById(R.id.tv_choose_time).performClick();
        // Picks 15 March 2020, which is shown as 2020-03-15.
        Book.pick(2020, 3, 15);
        assertEquals("2020-03-15", Book.text(a, R.id.tv_choose_time));
        ((EditText) a.findViewById(R.id.et_note)).setText("地铁");
        a.findViewById(R.id.tv_finish).performClick();

        waitUntil(a::isFinishing);
        assertEquals("记账成功", ShadowToast.getTextOfLatestToast());
        // After the save, the chosen type is kept in preferences as EXPENDITURE.
        assertEquals("EXPENDITURE", SharePreUtils.getString(a, "recordType", ""));
        // The record is read back from the server for March 2020: the first day group is the 15th,
        // and its first record carries the category, amount, note, type and the id of the chosen
        // account, looked up in Book.ACCOUNTS.
        BookKeepHomeBean.DataBean.ItemsBean day = Api.getInstance().getAccountBookByTime(Book.body("{\"time\":\"2020-03\"}"))
                .blockingFirst().getData().getItems().get(0);
        BookKeepHomeBean.DataBean.ItemsBean.BkAccountBookListBean r = day.getBkAccountBookList().get(0);
        assertEquals("15", day.getDay());
        assertEquals("交通 12.5 地铁 EXPENDITURE " + Book.ACCOUNTS.get("支付宝"),
                r.getCategory() + " " + r.getAmount() + " " + r.getNote() + " " + r.getType() + " " + r.getAccountId());
    }

    @Test
    public void keypadRulesAndRefusals() {
        // The user is logged in without accounts, so finishing an amount of 5 is refused with a
        // create-an-account toast; the returned user id is used to create the accounts next.
        int uid = Book.login(false);
        Activity a = Robolectric.buildActivity(RecordMoneyActivity.class).setup().get();
        waitUntil(() -> Book.texts(a.findViewById(R.id.recycler_view)).contains("工资"));
        keys(a, R.id.tv_5, R.id.tv_finish);
        assertEquals("请先创建一个账户", ShadowToast.getTextOfLatestToast());

        // accountInit gives the user accounts with cash as the default, and a new screen is built
        // so they are loaded.
        Api.getInstance().accountInit(Book.body("{\"userId\": " + uid + "}")).blockingFirst();
        Activity b = Robolectric.buildActivity(RecordMoneyActivity.class).setup().get();
        waitUntil(() -> "现金".equals(Book.text(b, R.id.tv_account)));
        // Leading zeros collapse: two presses of 0 still show 0.
        keys(b, R.id.tv_0, R.id.tv_0);
        assertEquals("0", money(b));
        keys(b, R.id.tv_finish);
        // A zero amount is refused and the screen stays open.
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // The second point is ignored and only two decimals are kept: after 0, the keys point,
        // point, 5, 6, 7 give 0.56.
        keys(b, R.id.tv_dian, R.id.tv_dian, R.id.tv_5, R.id.tv_6, R.id.tv_7);
        assertEquals("0.56", money(b));
        // Four deletes from 0.56 end at 0, not at an empty amount.
        keys(b, R.id.iv_del, R.id.iv_del, R.id.iv_del, R.id.iv_del);
        assertEquals("0", money(b));
        // The first digit replaces the 0, and the integer part stops at nine digits: the tenth
        // key, 0, is dropped, leaving 123456789.
        keys(b, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_0);
        assertEquals("123456789", money(b));
        // After the point only two decimals are accepted: 1 and 2 are kept and 3 is dropped.
        keys(b, R.id.tv_dian, R.id.tv_1, R.id.tv_2, R.id.tv_3);
        assertEquals("123456789.12", money(b));
        // The date shows today's label until a date is picked.
        assertEquals("今天", Book.text(b, R.id.tv_choose_time));

        // the - and + keys switch to expense and back: title, sign and categories follow
        RecyclerView grid = b.findViewById(R.id.recycler_view);
        keys(b, R.id.tv_jian);
        waitUntil(() -> Book.find(grid, "餐饮") != null);
        assertEquals("支出 -", title(b));
        keys(b, R.id.tv_add);
        waitUntil(() -> Book.find(grid, "工资") != null);
        assertEquals("收入 +", title(b));
    }
}
