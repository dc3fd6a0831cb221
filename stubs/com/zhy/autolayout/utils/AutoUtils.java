// Stand-in for AutoLayout (com.zhy.autolayout): scales px sizes of a 720x1280 design to the screen.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {

    /**
     * Design size is fixed in this stub; AutoLayout reads the design width and height from
     * manifest meta-data.
     */
    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1280;

    // 已缩放过的 View，避免复用时重复缩放
    private static final Set<View> sized = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Set<View> spaced = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static int getPercentWidthSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return val * dm.widthPixels / DESIGN_WIDTH;
    }

    public static int getPercentHeightSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return val * dm.heightPixels / DESIGN_HEIGHT;
    }

    /** 按屏幕缩放 View 的宽高 */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !sized.add(view)) {
            return;
        }
        if (lp.width > 0) {
            lp.width = getPercentWidthSize(lp.width);
        }
        if (lp.height > 0) {
            lp.height = getPercentHeightSize(lp.height);
        }
    }

    /** 按屏幕缩放 View 的宽高、内边距和外边距 */
    public static void auto(View view) {
        autoSize(view);
        if (!spaced.add(view)) {
            return;
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = getPercentWidthSize(lp.leftMargin);
            lp.topMargin = getPercentHeightSize(lp.topMargin);
            lp.rightMargin = getPercentWidthSize(lp.rightMargin);
            lp.bottomMargin = getPercentHeightSize(lp.bottomMargin);
        }
    }
}
