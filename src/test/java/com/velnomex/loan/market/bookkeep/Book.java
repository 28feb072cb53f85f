/*
 * Test helpers for bookkeeping. login creates a fresh user on the stub server through
 * AppTestSupport, logs in through Api, stores uid and isLogin with SharePreUtils, and maps account
 * names to ids in ACCOUNTS. record then posts records by account name. Every Api call waits with
 * blockingFirst, so the data is on the server before the method returns. The other helpers read
 * and drive views: they find fragments, collect visible texts, scroll a RecyclerView row into
 * view, tap, capture draw calls on a ShadowCanvas and set date-picker wheels.
 */
package com.velnomex.loan.market.bookkeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.AppTestSupport;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

/** Setup shared by the bookkeeping tests: a new logged-in user, its records, and the user's touches. */
final class Book {
    /** Account name -> id of the user logged in last. */
    static final Map<String, Integer> ACCOUNTS = new HashMap<>();

    private Book() {
    }

    /** Registers a new user, makes its accounts as registering does (if init), logs in through Api and stores what LoginPresenter keeps. */
    static int login(boolean init) {
        // "139" followed by the last eight digits of nanoTime, zero-padded. For example, 12345
        // gives "13900012345", so each call registers a new phone.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        int uid = AppTestSupport.server().addUser(phone, "abc123").uid;
        if (init) {
            // Only with init does the server receive accountInit for this user.
            Api.getInstance().accountInit(body("{\"userId\": " + uid + "}")).blockingFirst();
        }
        // The 200 assertion stops the test here if the login fails, instead of failing later on a
        // screen.
        assertEquals("200", Api.getInstance().Login(body("{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}")).blockingFirst().getCode());
        Context app = RuntimeEnvironment.getApplication();
        // These two stored values are what the app reads to treat the user as logged in.
        SharePreUtils.put(app, "uid", uid);
        SharePreUtils.putBoolean(app, "isLogin", true);
        // Cleared so that names from the previous user don't keep their old ids.
        ACCOUNTS.clear();
        // The account groups are flattened into name → id; if a name repeats, the last id wins.
        for (AccountListBean.DataBean.ItemsBean group : Api.getInstance().getAccountList(body("{}")).blockingFirst().getData().getItems()) {
            for (AccountListBean.DataBean.ItemsBean.BkAccountListBean a : group.getBkAccountList()) {
                ACCOUNTS.put(a.getName(), a.getId());
            }
        }
        return uid;
    }

    /** A record of the user made on the server, as the record screen would make it. */
    static void record(String account, String type, String category, double amount, LocalDate day) {
        // The record time is local midnight of the day, in epoch milliseconds, and is sent as a
        // string.
        long time = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A name missing from ACCOUNTS puts null into the JSON as the accountId.
        assertEquals("200", Api.getInstance().recordMoney(body("{\"accountId\": " + ACCOUNTS.get(account) + ", \"amount\": " + amount
                + ", \"category\": \"" + category + "\", \"note\": \"\", \"time\": \"" + time + "\", \"type\": \"" + type + "\"}")).blockingFirst().getCode());
    }

    static RequestBody body(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type; if there is none, an AssertionError
        // naming the class is thrown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** The texts shown under the view, in layout order. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        // The instanceof check sits in the loop condition, so a view that is not a group adds no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The row of the list that shows the text, scrolled into view; null if none. */
    static View find(RecyclerView list, String text) {
        // A row is matched by substring, so "住房" finds the full row. Any attached child is
        // checked, not only the row at position i.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // One step lets the RecyclerView lay out the scrolled position before its children are
            // read.
            AppTestSupport.step();
            for (int j = 0; j < list.getChildCount(); j++) {
                if (texts(list.getChildAt(j)).contains(text)) {
                    return list.getChildAt(j);
                }
            }
        }
        return null;
    }

    static View row(RecyclerView list, String text) {
        View row = find(list, text);
        assertNotNull(text, row);
        return row;
    }

    /** A finger's tap at (x, y) of the view. */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down at now and up 50 ms later, at the same point in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.step();
    }

    /** What the view draws (Robolectric's record of the canvas calls). */
    static ShadowCanvas drawn(View view) {
        // Math.max(1, …) is needed because createBitmap rejects a zero size, which a view has
        // before layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The ShadowCanvas holds the recorded draw calls, which tests read back as arcs, texts and
        // rects.
        return Shadow.extract(canvas);
    }

    /** Sets the wheels of the date picker shown last (year, month[, day]) and confirms. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        int i = 0;
        for (View v : views) {
            // Values go to the NumberPickers in tree order, so year, month and day must come in
            // that order. More pickers than values throws ArrayIndexOutOfBoundsException.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        for (View v : views) {
            // The wheels are all set before any "确定" text view is clicked.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    private static void all(View view, List<View> out) {
        // The view is added before its children, so the list is in pre-order, which fixes the
        // picker order above.
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
