/*
 * Checks the accounts page of the bookkeeping main screen and the two-step flow for creating an
 * account. The first test seeds a stock account through the API, sets amounts through the page's
 * dialog, follows the asset, liability and net totals and the group rows, and deletes an account
 * by long press. The second picks an account type, fills the creation form through its menu item,
 * and checks that the page shows the new account after the main activity resumes. setAmount taps a
 * row, fills the amount dialog and confirms, leaving the caller to wait for the refresh.
 */
package com.velnomex.loan.market.bookkeep;

import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velnomex.loan.market.AppTestSupport;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.fragment.UserAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The accounts page (groups, assets, liabilities, net, set an amount, delete) and creating an account. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private static void setAmount(RecyclerView list, String account, String amount) {
        Book.row(list, account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row tap must have opened the dialog before it is filled in.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input)).setText(amount);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void groupsTotalsSetAmountAndDelete() {
        Book.login(true);
        // A stock account of 1000 is created before the page loads, so the first totals include
        // it.
        Api.getInstance().creatAccount(Book.body("{\"name\":\"我的股票\",\"type\":\"STOCK\",\"amount\":\"1000\"}")).blockingFirst();
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        main.findViewById(R.id.ll_account).performClick();
        View page = Book.fragment(main, UserAccountFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the totals and the list come in two calls: wait for both
        waitUntil(() -> Book.text(page, R.id.tv_net_assets_value).equals("1000.00") && Book.find(list, "投资账户 | 1000.00") != null);

        setAmount(list, "现金", "500");
        // Assets are cash plus stock: 500 + 1000 = 1500.00.
        waitUntil(() -> Book.text(page, R.id.tv_assets_value).equals("1500.00"));
        setAmount(list, "信用卡", "300");
        // The credit card amount counts as a liability, and its group row is shown as negative.
        waitUntil(() -> Book.text(page, R.id.tv_fuzhai).equals("300.00") && Book.find(list, "负债账户 | -300.00") != null);
        // Net is assets minus liabilities: 1500 - 300 = 1200.00.
        assertEquals("1200.00", Book.text(page, R.id.tv_net_assets_value));

        // The latest alert dialog is kept so the test can show that the cash long press raises
        // none.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Book.row(list, "现金").findViewById(R.id.ll_content).performLongClick();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        Book.row(list, "我的股票").findViewById(R.id.ll_content).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该账户", Book.text(confirm, android.R.id.message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Removing the 1000 stock account leaves net 200.00 (500 - 300) and assets 500.00.
        waitUntil(() -> Book.text(page, R.id.tv_net_assets_value).equals("200.00") && Book.find(list, "我的股票") == null);
        assertEquals("500.00", Book.text(page, R.id.tv_assets_value));
    }

    @Test
    public void createsAnAccount() {
        Book.login(true);
        ActivityController<BookKeepMainActivity> controller = Robolectric.buildActivity(BookKeepMainActivity.class).setup();
        BookKeepMainActivity main = controller.get();
        main.findViewById(R.id.ll_account).performClick();
        View page = Book.fragment(main, UserAccountFragment.class).getView();
        page.findViewById(R.id.iv_creat_account).performClick();
        Activity types = AppTestSupport.next(main);
        RecyclerView list = types.findViewById(R.id.recycler_view);
        // More than four types must have loaded before the stock type row is tapped.
        waitUntil(() -> list.getAdapter().getItemCount() > 4);
        Book.row(list, "股票账户").performClick();
        Activity creat = AppTestSupport.next(types);
        // The creation screen shows the group that the chosen type belongs to.
        assertEquals("金融账户", Book.text(creat, R.id.tv_account_name));

        // The menu item checks the name first and then the amount, each with its own toast, and
        // creates the account only when both are filled.
        shadowOf(creat).clickMenuItem(R.id.menu_creat_account);
        assertEquals("请输入账户名称", ShadowToast.getTextOfLatestToast());
        ((EditText) creat.findViewById(R.id.et_account_name)).setText("我的股票");
        shadowOf(creat).clickMenuItem(R.id.menu_creat_account);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) creat.findViewById(R.id.et_remain_money)).setText("800");
        shadowOf(creat).clickMenuItem(R.id.menu_creat_account);
        waitUntil(creat::isFinishing);
        assertEquals("创建账户成功", ShadowToast.getTextOfLatestToast());
        // Success closes both the form and the type list beneath it.
        assertTrue(types.isFinishing());

        // Pausing and resuming the main activity makes the page load again; the row shows 800.0
        // with one decimal, while the totals use two.
        controller.pause().resume();
        waitUntil(() -> Book.text(page, R.id.tv_net_assets_value).equals("800.00") && Book.find(page.findViewById(R.id.recycler_view), "我的股票 | 800.0") != null);
    }
}
