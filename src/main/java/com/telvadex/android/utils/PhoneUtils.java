/*
 * Reads screen width and converts dp to pixels from the context's display metrics.
 */
package com.telvadex.android.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class PhoneUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds dp times density. For example, 100 dp at density 3.0 gives 300 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
