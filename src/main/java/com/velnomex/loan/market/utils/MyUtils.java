package com.velnomex.loan.market.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fly.device.FlyDevice;
import com.velnomex.loan.market.R;

public class MyUtils {
    /**
     * Colour resources of the chart slices and bars, used in turn.
     */
    public static int[] color = {R.color.chart1, R.color.chart2, R.color.chart3, R.color.chart4,
            R.color.chart5, R.color.chart6, R.color.chart7};

    /**
     * The phone's device id where the app may read it, otherwise the device-id SDK's UUID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // No READ_PHONE_STATE, or Android 10 and later.
        }
        return TextUtils.isEmpty(imei) ? FlyDevice.getUUID() : imei;
    }
}
