/*
 * Opens the Mine tab of the bookkeeping main screen and follows each of its entries from the same
 * fragment view. The guide, feedback and about screens are taken from the main activity's queue of
 * started activities with AppTestSupport.next. Customer service raises an alert dialog whose
 * positive button asks to dial. One test runs all of these in order, so each later check reads the
 * latest dialog or toast after the earlier ones have already appeared.
 */
package com.velnomex.loan.market.bookkeep;

import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.velnomex.loan.market.AppTestSupport;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.fragment.MineFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine page opens the guide (its image asked of Glide), feedback, about, and dials customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void guideFeedbackAboutAndCustomerService() throws Exception {
        BookKeepMainActivity main = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        // The Mine tab is tapped first so its fragment is shown before its view is fetched.
        main.findViewById(R.id.ll_mine).performClick();
        View mine = Book.fragment(main, MineFragment.class).getView();

        mine.findViewById(R.id.ll_guide).performClick();
        Activity guide = AppTestSupport.next(main);
        assertEquals("新手引导", Book.text(guide, R.id.tool_bar_title));
        // The image view's tag holds the Glide request; its private model field is read by
        // reflection to see which address was requested.
        Object request = guide.findViewById(R.id.imageview).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://bucket.example/product/1530002786051_cec2175b7473a1b38019b8aa0b7f0be1.png", model.get(request));
        // the image cannot be had here: its failure closes the loading dialog
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        mine.findViewById(R.id.ll_feedback).performClick();
        Activity feedback = AppTestSupport.next(main);
        assertEquals("意见反馈", Book.text(feedback, R.id.tool_bar_title));
        // Submitting with nothing typed still thanks the user and closes the screen.
        feedback.findViewById(R.id.btn_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        mine.findViewById(R.id.ll_about_us).performClick();
        Activity about = AppTestSupport.next(main);
        // The screen's joined texts serve as the failure message, so a mismatch shows what was
        // actually there.
        assertTrue(AppTestSupport.texts(about), AppTestSupport.texts(about).startsWith("关于我们 | 记账本 1.0"));

        mine.findViewById(R.id.ll_kefu).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the number as its message, and its positive button reads as a call.
        assertEquals("0000-55501234", Book.text(call, android.R.id.message));
        assertEquals("呼叫", call.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One step is run before the queue is read, so the dial intent started by the click is
        // there to take.
        AppTestSupport.step();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Action and data are joined into one string, so a single assertion checks both the dial
        // action and the tel: number.
        assertEquals(Intent.ACTION_DIAL + " tel:0000-55501234", dial.getAction() + " " + dial.getData());
    }
}
