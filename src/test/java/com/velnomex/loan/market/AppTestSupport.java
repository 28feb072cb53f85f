package com.velnomex.loan.market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnomex.loan.market.api.Api;

import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Shared by the tests and StartApp: the stub server in this JVM, waiting for the app, reading screens. */
public final class AppTestSupport {
    private static StubServer server;
    private static final StringBuffer LOG = new StringBuffer();

    private AppTestSupport() {
    }

    /** The stub server at Api's address, started once for the JVM. */
    public static synchronized StubServer server() {
        if (server == null) {
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    LOG.append(line).append('\n');
                    super.println(line);
                }
            });
            try {
                server = new StubServer().start(URI.create(Api.BASE_URL).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** What the server last logged after the marker and ": ", e.g. logged("图片验证码(reg)") gives the image code. */
    public static String logged(String marker) {
        int at = LOG.lastIndexOf(marker);
        assertTrue("not logged: " + marker, at >= 0);
        int start = LOG.indexOf(": ", at) + 2;
        return LOG.substring(start, LOG.indexOf("\n", start));
    }

    /** Runs the action while the server's route fails, until the app has had the failure. */
    public static void whileFailing(String route, Runnable action) {
        AtomicBoolean asked = new AtomicBoolean();
        StubServer.Handler handler = server().routes.put(route, call -> {
            asked.set(true);
            throw new StubServer.Fail("服务器繁忙");
        });
        try {
            action.run();
            waitUntil(asked::get);
            for (int i = 0; i < 5; i++) {
                step();
            }
        } finally {
            server().routes.put(route, handler);
        }
    }

    /** Runs the main looper (and the app's clock) until the condition holds; fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** One step of the app: real time for the server and io threads, then the main looper. */
    public static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the activity that the given one started last, as the system would; null if none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
