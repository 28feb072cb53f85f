// Stand-in for apkfuns LogUtils: e(Object) writes the value to android.util.Log at error level.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    public static void e(Object message) {
        Log.e("LogUtils", String.valueOf(message));
    }
}
