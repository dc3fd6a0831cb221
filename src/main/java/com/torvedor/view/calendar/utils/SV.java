/*
 * Null-tolerant text setter: a null view is skipped and null text shows as blank.
 */
package com.torvedor.view.calendar.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 给文字控件设置显示内容
 */
public class SV {

    /**
     * 显示文字; 空文字时显示为空白
     */
    public static void show(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }
}
