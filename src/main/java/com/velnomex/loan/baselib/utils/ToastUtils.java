/*
 * Shows short toasts through the application context, so APP.onCreate must have run first.
 */
package com.velnomex.loan.baselib.utils;

import android.widget.Toast;

import com.velnomex.loan.baselib.app.APP;

public class ToastUtils {
    public static void showShortToast(String msg) {
        Toast.makeText(APP.getMyApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
