// Stand-in for the Fly device-fingerprint SDK: a random id made once per install and kept in the
// app's preferences (until initialize runs, a random id for this process).
package com.fly.device;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FlyDevice {

    private static String uuid = UUID.randomUUID().toString();

    public static void initialize(Activity activity, FlyDeviceParams params) {
        SharedPreferences preferences = activity.getSharedPreferences("fly_device", Context.MODE_PRIVATE);
        uuid = preferences.getString("uuid", uuid);
        preferences.edit().putString("uuid", uuid).apply();
    }

    public static String getUUID() {
        return uuid;
    }
}
