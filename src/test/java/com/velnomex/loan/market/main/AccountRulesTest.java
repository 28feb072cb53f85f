/*
 * Checks the refusals of the account screens. Each test fills fields step by step, clicks, and
 * reads the toast through AccountTest's helpers, then checks on the server or in SharePreUtils
 * that nothing changed. Registration and login run on the loan side's LoginAndRegisterActivity,
 * whose selected tab decides which fragment page is read; forgotten password, change password and
 * log-out use their own screens. The order of assertions follows the order in which the screens
 * check their fields, since each toast appears only once the earlier fields pass.
 */
package com.velnomex.loan.market.main;

import static com.velnomex.loan.market.AppTestSupport.server;
import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static com.velnomex.loan.market.main.AccountTest.loggedIn;
import static com.velnomex.loan.market.main.AccountTest.newPhone;
import static com.velnomex.loan.market.main.AccountTest.page;
import static com.velnomex.loan.market.main.AccountTest.requestSms;
import static com.velnomex.loan.market.main.AccountTest.text;
import static com.velnomex.loan.market.main.AccountTest.toastOf;
import static com.velnomex.loan.market.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.main.activity.ChangePsdActivity;
import com.velnomex.loan.market.main.activity.ForgetPsdActivity;
import com.velnomex.loan.market.main.activity.LoginAndRegisterActivity;
import com.velnomex.loan.market.main.fragment.LoginFragment;
import com.velnomex.loan.market.main.fragment.RegisterFragment;
import com.velnomex.loan.market.user.activity.SystemSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account rules, driven through the loan side's screens (which share the presenters). */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Calls server() before each test, so it has run before any screen is built or any Api call is
     * made.
     */
    @Before
    public void serverUp() {
        server();
    }

    /**
     * Builds a fresh login screen, selects the given tab (0 shows the login page and 1 the
     * register page in these tests) and returns that page's view; page throws if the fragment is
     * not attached.
     */
    private static View loanPage(int tab, Class<? extends Fragment> type) {
        LoginAndRegisterActivity screen = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.table_layout)).getTabAt(tab).select();
        return page(screen, type);
    }

    @Test
    public void registerChecksFieldsBeforeAskingServer() {
        View register = loanPage(1, RegisterFragment.class);
        // With no phone, both the get-code link and the confirm button are refused with the same
        // message.
        assertEquals("手机号不能为空", toastOf(register, R.id.tv_vcode));
        assertEquals("手机号不能为空", toastOf(register, R.id.btn_confirm));
        String phone = newPhone();
        type(register, R.id.et_user_phone, phone);
        // Each later field is then required in turn: SMS code, password, matching confirmation and
        // finally the agreement box.
        assertEquals("请输入短信验证码", toastOf(register, R.id.btn_confirm));
        type(register, R.id.et_user_vcode, "123456");
        assertEquals("请输入密码", toastOf(register, R.id.btn_confirm));
        type(register, R.id.et_user_psd, "a1");
        type(register, R.id.et_confirm_psd, "a2");
        assertEquals("两次密码输入不一致", toastOf(register, R.id.btn_confirm));
        type(register, R.id.et_confirm_psd, "a1");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(false);
        assertEquals("请确认阅读用户注册协议", toastOf(register, R.id.btn_confirm));
        // None of these refusals reached the server, since no user was created for the phone.
        assertFalse(server().usersByPhone.containsKey(phone));
    }

    @Test
    public void registerRefusesWrongCodesAndRegisteredPhone() {
        View register = loanPage(1, RegisterFragment.class);
        String phone = newPhone();
        type(register, R.id.et_user_phone, phone);
        // Resetting first means the toast read next can only come from this request.
        ShadowToast.reset();
        requestSms(register, "reg", "");
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        // the image codes never hold a 0, so this one is wrong: no SMS, no countdown
        requestSms(register, "reg", "0000");
        // Waits for any toast other than the empty-code one, that is, the reply to the wrong image
        // code.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("请输入图片验证码"));
        // The link text staying at 获取验证码 shows that no countdown started.
        assertEquals("获取验证码", text(register, R.id.tv_vcode));

        // No SMS was sent, so any code is wrong; the server refuses it and creates no user.
        type(register, R.id.et_user_vcode, "000000");
        type(register, R.id.et_user_psd, "a1");
        type(register, R.id.et_confirm_psd, "a1");
        assertEquals("短信验证码错误", toastOf(register, R.id.btn_confirm));
        assertFalse(server().usersByPhone.containsKey(phone));

        // Once the phone is registered directly on the server, even the right image code gets no
        // SMS.
        server().addUser(phone, "a1");
        ShadowToast.reset();
        requestSms(register, "reg", null);
        waitUntil(() -> "该用户已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", text(register, R.id.tv_vcode));
    }

    @Test
    public void loginRefusesEmptyFieldsUnknownPhoneAndWrongPassword() {
        // Login checks run in order: empty phone, empty password, unregistered phone, then wrong
        // password.
        View login = loanPage(0, LoginFragment.class);
        assertEquals("请输入手机号", toastOf(login, R.id.btn_login));
        String phone = newPhone();
        type(login, R.id.et_user_phone, phone);
        assertEquals("请输入密码", toastOf(login, R.id.btn_login));
        type(login, R.id.et_user_psd, "right");
        assertEquals("该用户未注册", toastOf(login, R.id.btn_login));
        server().addUser(phone, "right");
        type(login, R.id.et_user_psd, "wrong");
        assertEquals("密码错误", toastOf(login, R.id.btn_login));
        // None of the refused attempts stored the login flag.
        assertFalse(SharePreUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin", false));
    }

    @Test
    public void forgottenPasswordOnlyForRegisteredPhone() {
        ForgetPsdActivity screen = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_user_phone, newPhone());
        ShadowToast.reset();
        // The forgotten-password flow refuses an unregistered phone at the SMS step, even with the
        // right image code, and starts no countdown.
        requestSms(root, "forget", null);
        waitUntil(() -> "该用户未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", text(root, R.id.tv_vcode));
    }

    @Test
    public void changePasswordRefusesEmptyOldMismatchAndWrongOld() {
        String phone = loggedIn("old");
        ChangePsdActivity screen = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // With every field empty, the old password is the first one checked.
        assertEquals("请输入原密码", toastOf(root, R.id.btn_confirm));
        type(root, R.id.et_old_psd, "bad");
        type(root, R.id.et_user_psd, "n1");
        type(root, R.id.et_confirm_psd, "n2");
        // The mismatch is caught before the old password is checked with the server.
        assertEquals("两次密码输入不一致", toastOf(root, R.id.btn_confirm));
        type(root, R.id.et_confirm_psd, "n1");
        assertEquals("原密码错误", toastOf(root, R.id.btn_confirm));
        // The wrong old password leaves the stored password untouched and the screen open.
        assertEquals("old", server().usersByPhone.get(phone).password);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void notLoggedInClearsFlagAndOpensLogin() {
        // The user is logged out on the server only, so the app still holds isLogin true while the
        // server answers 未登录.
        loggedIn("pw");
        Api.getInstance().LoginOut().blockingFirst();
        SystemSettingActivity screen = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // The log-out click meets the server's 未登录 answer, shows it as a toast and clears the
        // flag; reading with a default of true proves that false was stored rather than the key
        // being missing.
        assertEquals("未登录", toastOf(screen.getWindow().getDecorView(), R.id.btn_login_out));
        assertFalse(SharePreUtils.getBoolean(screen, "isLogin", true));
        // The login screen is started from the application context, so its intent is read there.
        // It must carry FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
        // outside an activity context.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertFalse(screen.isFinishing());
    }
}
