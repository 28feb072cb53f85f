/*
 * Holds the application instance, set in onCreate, for code that has no Context; it is null before
 * that.
 */
package com.velnomex.loan.baselib.app;

import android.app.Application;

public class APP extends Application {
    private static APP myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }

    public static APP getMyApplication() {
        return myApplication;
    }
}
