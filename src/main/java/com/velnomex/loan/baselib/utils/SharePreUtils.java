/*
 * Static helpers over one private preferences file: typed getters and setters, a put that picks
 * the setter by the value's runtime type, and a clear of all keys. Writes use apply, so a later
 * get in this process sees the new value at once while the disk write finishes in the background.
 */
package com.velnomex.loan.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key stored under another type, such as a String, throws ClassCastException instead
     * of returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * Stores the value by its type (other types as their text); null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types not listed fall through to text: put(ctx, "rate", 2.5) stores the Double as
            // the String "2.5", so it must be read back with getString.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void deleShareAll(Context context) {
        sp(context).edit().clear().apply();
    }
}
