/*
 * Drives the loan side's user centre page of LonaMainActivity through Robolectric, against the
 * server object returned by server(). One test opens the help centre and the registration
 * agreement and checks that each HelpActivity shows the server's seeded text for its title. One
 * logs a fresh user in on the server and in the stored isLogin flag, then walks through
 * collection, cache clearing, the about page and logging out. One ends the server session first
 * and checks that the protected entries lead to the login screen.
 */
package com.velnomex.loan.market.loan;

import static com.velnomex.loan.market.AppTestSupport.next;
import static com.velnomex.loan.market.AppTestSupport.server;
import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static com.velnomex.loan.market.loan.LoanMarketTest.page;
import static com.velnomex.loan.market.loan.LoanMarketTest.settle;
import static com.velnomex.loan.market.loan.LoanMarketTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.main.activity.HelpActivity;
import com.velnomex.loan.market.main.activity.LoginAndRegisterActivity;
import com.velnomex.loan.market.main.activity.LonaMainActivity;
import com.velnomex.loan.market.news.activity.NewsCollectionListActivity;
import com.velnomex.loan.market.user.fragment.UserCenterFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The loan side's user centre, its help and agreement texts, collection and settings. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void helpCentreAndAgreementShowTheServersText() {
        LonaMainActivity main = start(LonaMainActivity.class, 3);
        page(main, UserCenterFragment.class).findViewById(R.id.ll_help_center).performClick();
        // The help centre entry must open a HelpActivity titled 帮助中心, whose body is the server's
        // help text under that same key.
        assertShowsHelp(next(main), "帮助中心");
        // The agreement link lives on the login screen, so a separate LoginAndRegisterActivity is
        // built for it.
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();
        assertShowsHelp(next(login), "注册协议");
    }

    @Test
    public void settingsClearCacheAboutAndLogOut() throws IOException {
        // The number is "137" followed by nanoTime modulo 10^8 with no zero padding, so its length
        // varies: a remainder of 4567 gives "1374567". It only has to differ between runs, so that
        // addUser gets a phone not yet used.
        String phone = "137" + (System.nanoTime() % 100000000L);
        server().addUser(phone, "abc123");
        // Logging in through Api sets up the server session, and the isLogin flag set next makes
        // the app treat the user as logged in; the name only appears with both.
        Api.getInstance().Login(RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}")).blockingFirst();
        SharePreUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        LonaMainActivity main = start(LonaMainActivity.class, 3);
        View me = page(main, UserCenterFragment.class);
        // The name field shows the phone once the user info request has come back, which proves
        // the page read the logged-in user.
        waitUntil(() -> phone.equals(((TextView) me.findViewById(R.id.tv_user_name)).getText().toString()));
        me.findViewById(R.id.ll_my_collection).performClick();
        // getNextStartedActivity pops the queued intent, so this checks exactly the intent the
        // collection click started.
        assertEquals(NewsCollectionListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A 3 KB file in the cache directory makes the settings screen report a size other than
        // 0KB, and lets the test check that clearing really deletes files.
        File cached = new File(main.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        me.findViewById(R.id.ll_system_setting).performClick();
        Activity settings = next(main);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertNotEquals("0KB", size.getText().toString());
        settings.findViewById(R.id.ll_clear_cache).performClick();
        // The clear-cache click asks for confirmation in an AlertDialog, taken here as the latest
        // one shown.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After a confirmed clear the size label reads 0KB and the file written above is gone.
        assertEquals("0KB", size.getText().toString());
        assertFalse(cached.exists());

        settings.findViewById(R.id.ll_about).performClick();
        Activity about = next(settings);
        assertEquals("http://show.app-site.example/app/cell/index.html", shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Logging out must finish settings, open the login screen, store isLogin as false and end
        // the server session, which getUserInfo then reports as 未登录.
        settings.findViewById(R.id.btn_login_out).performClick();
        waitUntil(settings::isFinishing);
        assertTrue(next(settings) instanceof LoginAndRegisterActivity);
        assertFalse(SharePreUtils.getBoolean(settings, "isLogin", false));
        assertEquals("未登录", Api.getInstance().getUserInfo().blockingFirst().getMsg());
    }

    @Test
    public void notLoggedInUserCentreOpensLogin() {
        // Ending any server session first makes the page show 未登录 instead of a name.
        Api.getInstance().LoginOut().blockingFirst();
        LonaMainActivity main = start(LonaMainActivity.class, 3);
        View me = page(main, UserCenterFragment.class);
        waitUntil(() -> "未登录".equals(((TextView) me.findViewById(R.id.tv_user_name)).getText().toString()));
        // Each click's intent is popped in turn, so the collection and settings entries must each
        // start the login screen rather than their own pages.
        for (int id : new int[]{R.id.ll_my_collection, R.id.ll_system_setting}) {
            me.findViewById(id).performClick();
            assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Checks that help is a HelpActivity titled with type, then waits for its body to match the
     * string under type in the server seed's help object, so the title picks which seeded text is
     * expected.
     */
    private static void assertShowsHelp(Activity help, String type) {
        assertTrue(help instanceof HelpActivity);
        assertEquals(type, ((TextView) help.findViewById(R.id.tool_bar_title)).getText().toString());
        String text = server().seed.getAsJsonObject("help").get(type).getAsString();
        waitUntil(() -> text.equals(((TextView) help.findViewById(R.id.tv_des)).getText().toString()));
    }
}
