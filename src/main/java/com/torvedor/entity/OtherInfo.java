/*
 * Static helpers over the private preference file other_info, for strings kept apart from the
 * login. Reading a missing key returns null, and saving or deleting writes in the background.
 */
package com.torvedor.entity;

import android.content.Context;

/**
 * 其他本地信息(devicetoken, loginname, 高速费等)
 */
public class OtherInfo {
    private static final String PREFS = "other_info";

    public static String getStringData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveStringData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void deleteData(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
