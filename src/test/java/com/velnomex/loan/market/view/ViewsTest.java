/*
 * Robolectric tests of two custom views. One checks the window of TopDialog and BottomDialog,
 * found through ShadowDialog's latest dialog. The other checks that MyImageView, inflated from a
 * layout, measures as tall as it is wide.
 */
package com.velnomex.loan.market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnomex.loan.market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** TopDialog and BottomDialog show their view at the top, full width, at the height asked, and dismiss. */
    @Test
    public void dialogsShowTheirView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView top = new TextView(activity);
        // setHeight returns the dialog, so show() can be chained and its result used for
        // dismiss().
        TopDialog topDialog = new TopDialog(activity, top).setHeight(120).show();
        assertShown(top, 120);
        topDialog.dismiss();
        // The latest dialog is still the top one, now not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TextView bottom = new TextView(activity);
        new BottomDialog(activity, bottom).show();
        // Without setHeight the bottom dialog's window is expected at MATCH_PARENT height.
        assertShown(bottom, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /** MyImageView is as tall as it is wide, as in the record screen's category cells (match_parent x wrap_content). */
    @Test
    public void myImageViewIsSquare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View cell = LayoutInflater.from(activity).inflate(R.layout.item_record_money_type, new FrameLayout(activity), false);
        // Exactly 200 px wide with an unspecified height, so the cell picks its own height.
        cell.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View image = cell.findViewById(R.id.iv_image);
        // Guards against a 0 by 0 size passing the equality check below.
        assertTrue(image.getMeasuredWidth() > 0);
        assertEquals(image.getMeasuredWidth(), image.getMeasuredHeight());
    }

    private static void assertShown(View view, int height) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Same root view means the given view sits inside this dialog's window.
        assertSame(dialog.getWindow().getDecorView(), view.getRootView());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(height, params.height);
    }
}
