/*
 * Robolectric tests of the welcome screen (WelComeActivity) that set the shared stub server's
 * switch value, build the screen and see which of the two main screens it starts. The @Before step
 * saves the switch and grants the phone and storage permissions, so the screen runs without a
 * permission dialog. The @After step puts the saved switch back. The last test instead denies the
 * permissions and answers the dialog itself. opened() polls until the screen has started its next
 * activity and returns that activity's class name.
 */
package com.velnomex.loan.market.main;

import static com.velnomex.loan.market.AppTestSupport.server;
import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookKeepMainActivity;
import com.velnomex.loan.market.main.activity.LonaMainActivity;
import com.velnomex.loan.market.main.activity.WelComeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The launcher asks the switch, stores openType, counts down and opens one of the two apps. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Value of server().switchValue from before each test; tests change that field on an object
     * shared by all tests, and restore() writes this back so a change does not carry into the next
     * test.
     */
    private String switchBefore;

    @Before
    public void grant() {
        switchBefore = server().switchValue;
        // Granted before every test so the welcome screen goes on without a permission dialog;
        // refusedPermissionsAreNotAskedForeverAndTheAppOpens overrides this by denying the same
        // three.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void restore() {
        server().switchValue = switchBefore;
    }

    /** Runs the welcome screen until it starts another one; returns the class it starts. */
    private static String opened(Activity welcome) {
        // A one-element array, because the lambda below cannot assign a local variable but can
        // store into an array slot.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so the non-null one must
        // be kept when it first appears; asking again would give the following intent or null.
        waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        // The welcome screen must finish itself when it opens the next screen, so it is not left
        // on the back stack.
        assertTrue(welcome.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void switchOtherThanZeroOpensLoanAppAfterCountdown() {
        server().switchValue = "1";
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.tv_jump);
        // The label must show the countdown form, "跳过", one digit and "s", before the switch,
        // proving a countdown ran rather than an instant jump.
        waitUntil(() -> skip.getText().toString().matches("跳过\\ds"));
        // The switch value "1" from the server is stored under "openType".
        assertEquals("1", SharePreUtils.getString(welcome, "openType", null));
        assertEquals(LonaMainActivity.class.getName(), opened(welcome));
        // Checked after the switch: the countdown reached 0 before the loan app opened.
        assertEquals("跳过0s", skip.getText().toString());
    }

    @Test
    public void switchZeroOrServerFailureOpensBookkeepingAndSkipOpensAtOnce() {
        server().switchValue = "0";
        assertEquals(BookKeepMainActivity.class.getName(), opened(Robolectric.buildActivity(WelComeActivity.class).setup().get()));

        // Removing the getSwitchOpen route makes that request fail; with the switch at "1"
        // bookkeeping still opens, so a failure is handled like "0". The finally block puts the
        // route back even if the assertion fails.
        StubServer.Handler route = server().routes.remove("getSwitchOpen");
        try {
            server().switchValue = "1";
            assertEquals(BookKeepMainActivity.class.getName(), opened(Robolectric.buildActivity(WelComeActivity.class).setup().get()));
        } finally {
            server().routes.put("getSwitchOpen", route);
        }

        // The switch is still "1" here, so the skip button should open the loan app.
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.tv_jump);
        waitUntil(() -> skip.getText().toString().equals("跳过2s"));
        // At "跳过2s" the countdown is still running and nothing has been started yet.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        skip.performClick();
        // The click starts the loan app at once, without waiting for the countdown to end.
        assertEquals(LonaMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsAreNotAskedForeverAndTheAppOpens() {
        server().switchValue = "1";
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // The RxPermissions fragment is attached under this tag once the permission request has
        // been sent, so the test waits for it before answering.
        waitUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("RxPermissions") != null);
        // the user refuses in the permission dialog
        welcome.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(1, new String[0], new int[0]);
        // After the refusal the welcome screen still goes on and opens the loan app, with switch
        // "1".
        assertEquals(LonaMainActivity.class.getName(), opened(welcome));
    }
}
