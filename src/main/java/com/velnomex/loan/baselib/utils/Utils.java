/*
 * Formats money to two decimals, e.g. 3.456 becomes "3.46", and epoch millis to date-time text,
 * using the default locale and time zone.
 */
package com.velnomex.loan.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static String formatMoney(double money) {
        return String.format(Locale.getDefault(), "%.2f", money);
    }

    public static String yyyyMMddHHmmss(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
