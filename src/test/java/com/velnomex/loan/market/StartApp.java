package com.velnomex.loan.market;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.velnomex.loan.market.main.activity.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start (README): the stub server, then the launcher activity under Robolectric as the
 * Android host starts it, printing what each screen shows while the app goes on by itself.
 * The switch value comes from -Dswitch (default: the server's seed).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String value = System.getProperty("switch");
        if (value != null) {
            AppTestSupport.server().switchValue = value;
        }
        System.out.println("SWITCH_ANDROID = " + AppTestSupport.server().switchValue);
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        String shown = "";
        String toast = null;
        for (int i = 0; i < 80; i++) {
            AppTestSupport.step();
            Activity next = AppTestSupport.next(activity);
            if (next != null) {
                activity = next;
            }
            String now = "[" + activity.getClass().getSimpleName() + "] " + AppTestSupport.texts(activity);
            if (!now.equals(shown)) {
                System.out.println(shown = now);
            }
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                System.out.println("(toast) " + (toast = ShadowToast.getTextOfLatestToast()));
            }
        }
    }
}
