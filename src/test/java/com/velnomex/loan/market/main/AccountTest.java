/*
 * Drives the account flows of the bookkeeping screens and of the shared change-password, nickname
 * and user-name screens against the server, and provides the helpers that AccountRulesTest reuses.
 * Phones come from one counter, so each test gets a number the server has not seen. loggedIn sets
 * up a user on the server and in the stored flags. requestSms and fillWithSms walk through the
 * image-code dialog and the SMS countdown, taking the right codes from what logged returns for a
 * label. Each test builds its screen, performs the flow, waits for the screen to finish or change
 * page, then checks the server's user record, SharePreUtils and toasts.
 */
package com.velnomex.loan.market.main;

import static com.velnomex.loan.market.AppTestSupport.logged;
import static com.velnomex.loan.market.AppTestSupport.server;
import static com.velnomex.loan.market.AppTestSupport.step;
import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.bookkeep.activity.BookForgetPsdActivity;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.bookkeep.activity.BookLoginAndRegisterActivity;
import com.velnomex.loan.market.bookkeep.activity.BookUserInfoActivity;
import com.velnomex.loan.market.bookkeep.fragment.BookLoginFragment;
import com.velnomex.loan.market.bookkeep.fragment.BookRegisterFragment;
import com.velnomex.loan.market.bookkeep.fragment.MineFragment;
import com.velnomex.loan.market.main.activity.ChangePsdActivity;
import com.velnomex.loan.market.main.activity.ChangeUserInfoActivity;
import com.velnomex.loan.market.main.activity.LonaMainActivity;
import com.velnomex.loan.market.user.fragment.UserCenterFragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, forgotten password, change password and nickname, log out, user name. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A shared counter, seeded once per JVM at 13100000000 plus currentTimeMillis modulo 90000000,
     * so numbers are 11 digits starting with 131 and differ across runs. For example, a remainder
     * of 12345678 seeds it at 13112345678. The AtomicLong keeps each handed-out number distinct.
     */
    private static final AtomicLong PHONES = new AtomicLong(13100000000L + System.currentTimeMillis() % 90000000L);

    /**
     * Calls server() before each test, so it has run before any screen or Api call.
     */
    @Before
    public void serverUp() {
        server();
    }

    static String newPhone() {
        // incrementAndGet means the seed itself is never returned; in the example above, the first
        // call gives 13112345679.
        return String.valueOf(PHONES.incrementAndGet());
    }

    static RequestBody json(String text) {
        // Wraps a JSON string as a request body for the Api calls made directly from tests.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), text);
    }

    /** A new user, logged in on the server and in the app's stored flags as LoginPresenter leaves them. */
    static String loggedIn(String password) {
        String phone = newPhone();
        server().addUser(phone, password);
        // blockingFirst waits for the server's login reply, so the session exists before any
        // screen is built.
        Api.getInstance().Login(json("{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")).blockingFirst();
        Context app = RuntimeEnvironment.getApplication();
        SharePreUtils.putBoolean(app, "isLogin", true);
        SharePreUtils.putString(app, "loginId", phone);
        return phone;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the toast that follows. */
    static String toastOf(View root, int id) {
        // Clearing earlier toasts keeps the wait below from returning at once on a stale one; the
        // text returned is the latest toast once one has appeared.
        ShadowToast.reset();
        root.findViewById(id).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of the screen's page of that fragment class. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that class; an attached fragment that
        // has no view yet gives null.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Failing with an AssertionError turns a missing page into a plain test failure rather
        // than a NullPointerException later.
        throw new AssertionError(type + " not shown");
    }

    /** Taps "get code", waits for the image code dialog, enters the code (null: the right one) and confirms. */
    static void requestSms(View root, String type, String imageCode) {
        // Remembering the dialog shown before the click lets the wait tell the new image-code
        // dialog from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        root.findViewById(R.id.tv_vcode).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a layout pass of the screen before the keyboard ever opened leaves the dialog open
        root.requestLayout();
        step();
        // The dialog must still be showing after the layout pass, or the code typed next would go
        // to a closed window.
        assertTrue(dialog.isShowing());
        // A null imageCode enters the value logged returns for the label 图片验证码 with the flow type
        // (reg or forget here); any other value, including an empty string, is typed as given.
        type(dialog.getWindow().getDecorView(), R.id.et_image_vcode, imageCode != null ? imageCode : logged("图片验证码(" + type + ")"));
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Gets the SMS code for the phone through the screen and fills it in with the new password twice. */
    static void fillWithSms(View root, String type, String phone, String password) {
        type(root, R.id.et_user_phone, phone);
        requestSms(root, type, null);
        // The link text starting with 重新获取 means the countdown started, which only follows an
        // accepted image code, so the SMS code has been issued by then.
        waitUntil(() -> text(root, R.id.tv_vcode).startsWith("重新获取"));
        // The SMS code is taken from what logged returns for a label holding both the flow type
        // and the phone, so codes for other phones are not picked up.
        type(root, R.id.et_user_vcode, logged("短信验证码(" + type + ") -> " + phone));
        type(root, R.id.et_user_psd, password);
        type(root, R.id.et_confirm_psd, password);
    }

    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Pops every queued intent in order until none is left, so a second call returns only
        // activities started since the first; the list is empty if nothing was started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void registerInitsAccountsAndReturnsToLoginTab() {
        ActivityController<BookLoginAndRegisterActivity> controller = Robolectric.buildActivity(BookLoginAndRegisterActivity.class).setup();
        BookLoginAndRegisterActivity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.vp_label);
        ((TabLayout) screen.findViewById(R.id.table_layout)).getTabAt(1).select();
        View register = page(screen, BookRegisterFragment.class);
        String phone = newPhone();
        fillWithSms(register, "reg", phone, "pw1");
        register.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> pager.getCurrentItem() == 0);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The register form is emptied after success.
        assertEquals("", text(register, R.id.et_user_phone));
        Api.getInstance().Login(json("{\"phone\":\"" + phone + "\",\"password\":\"pw1\"}")).blockingFirst();
        // Logging in as the new user and finding a non-empty account list shows that registration
        // set up the user's accounts on the server.
        assertFalse(Api.getInstance().getAccountList(json("{}")).blockingFirst().getData().getItems().isEmpty());
        // the SMS code's countdown ends with the screen: its next tick must not reach the unbound views
        List<Throwable> errors = new ArrayList<>();
        // Collecting RxJava's undeliverable errors here turns a crash from a late countdown tick
        // into a list entry the assertion can show.
        RxJavaPlugins.setErrorHandler(errors::add);
        controller.destroy();
        // Two seconds of main-looper time let any pending tick fire after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The handler is reset before the assertion, so later tests get default handling even when
        // this one fails.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void loginStoresAccountAndOpensBookkeeping() {
        String phone = newPhone();
        server().addUser(phone, "pw2");
        BookLoginAndRegisterActivity screen = Robolectric.buildActivity(BookLoginAndRegisterActivity.class).setup().get();
        View login = page(screen, BookLoginFragment.class);
        type(login, R.id.et_user_phone, phone);
        type(login, R.id.et_user_psd, "pw2");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the screen and starts BookKeepMainActivity first.
        waitUntil(screen::isFinishing);
        assertEquals(BookKeepMainActivity.class.getName(), started(screen).get(0));
        assertTrue(SharePreUtils.getBoolean(screen, "isLogin", false));
        // The login stores the flag, the phone as loginId and the password itself in
        // SharePreUtils.
        assertEquals(phone, SharePreUtils.getString(screen, "loginId", null));
        assertEquals("pw2", SharePreUtils.getString(screen, "password", null));
        // The server's user info names this fresh user by the phone, which shows the session
        // belongs to it.
        assertEquals(phone, Api.getInstance().getUserInfo().blockingFirst().getResult().getName());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String phone = newPhone();
        server().addUser(phone, "old");
        BookForgetPsdActivity screen = Robolectric.buildActivity(BookForgetPsdActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        fillWithSms(root, "forget", phone, "new1");
        // Confirming resets the password on the server and finishes the screen with 密码重置成功.
        root.findViewById(R.id.btn_confirm).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new1", server().usersByPhone.get(phone).password);
    }

    @Test
    public void changePassword() {
        String phone = loggedIn("old");
        ChangePsdActivity screen = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_old_psd, "old");
        type(root, R.id.et_user_psd, "new2");
        type(root, R.id.et_confirm_psd, "new2");
        root.findViewById(R.id.btn_confirm).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new2", server().usersByPhone.get(phone).password);
        // A successful change updates both the server's record and the password kept in
        // SharePreUtils.
        assertEquals("new2", SharePreUtils.getString(screen, "password", null));
    }

    @Test
    public void changeNickname() {
        String phone = loggedIn("pw");
        ChangeUserInfoActivity screen = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // An empty nickname is refused with a toast and the screen stays open.
        assertEquals("请输入昵称", toastOf(root, R.id.btn_confirm));
        // Adding the phone to the nickname makes it unique to this user.
        type(root, R.id.et_user_name, "小记" + phone);
        root.findViewById(R.id.btn_confirm).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小记" + phone, server().usersByPhone.get(phone).nickName);
    }

    @Test
    public void logOutClearsLoginAndOpensLoginScreen() {
        loggedIn("pw");
        BookUserInfoActivity screen = Robolectric.buildActivity(BookUserInfoActivity.class).setup().get();
        screen.findViewById(R.id.btn_login_out).performClick();
        waitUntil(screen::isFinishing);
        // contains accepts the login screen anywhere among the started intents, not only as the
        // first one.
        assertTrue(started(screen).contains(BookLoginAndRegisterActivity.class.getName()));
        assertFalse(SharePreUtils.getBoolean(screen, "isLogin", false));
        assertEquals("未登录", Api.getInstance().getUserInfo().blockingFirst().getMsg());
    }

    @Test
    public void userNameShownInMineAndUserCentre() {
        String phone = loggedIn("pw");
        // The nickname is set directly on the server's record, so both screens must fetch it from
        // the server rather than show something the app stored.
        server().usersByPhone.get(phone).nickName = "阿记" + phone;
        BookKeepMainActivity book = Robolectric.buildActivity(BookKeepMainActivity.class).setup().get();
        // The ll_mine entry switches the bookkeeping home to the Mine page before it is looked up.
        book.findViewById(R.id.ll_mine).performClick();
        View mine = page(book, MineFragment.class);
        waitUntil(() -> text(mine, R.id.tv_user_name).equals("阿记" + phone));

        LonaMainActivity loan = Robolectric.buildActivity(LonaMainActivity.class).setup().get();
        ((ViewGroup) loan.findViewById(R.id.ll_tab)).getChildAt(3).performClick();
        View centre = page(loan, UserCenterFragment.class);
        waitUntil(() -> text(centre, R.id.tv_user_name).equals("阿记" + phone));
    }
}
