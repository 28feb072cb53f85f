/*
 * Lazily made singleton that reports the screen height in pixels.
 */
package com.velnomex.loan.baselib.utils;

import android.content.Context;

public class ScreenSizeUtils {
    private static ScreenSizeUtils instance;
    private final Context context;

    private ScreenSizeUtils(Context context) {
        // Keeps the application context so the static instance holds no activity; the first
        // caller's context decides, and later ones are ignored.
        this.context = context.getApplicationContext();
    }

    public static ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils(context);
        }
        return instance;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
