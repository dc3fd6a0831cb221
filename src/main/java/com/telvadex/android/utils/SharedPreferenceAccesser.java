/*
 * Reads and writes string values in one private preferences file.
 */
package com.telvadex.android.utils;

import android.content.Context;

/**
 * 本地键值存储
 */
public class SharedPreferenceAccesser {
    private static final String PREFS = "shove_prefs";

    public static String getStringData(Context context, String key) {
        // A key that was never saved returns null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply() writes to disk in the background, but the new value is returned by the next
        // getStringData at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
