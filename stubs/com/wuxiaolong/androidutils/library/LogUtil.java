// Stand-in for wuxiaolong AndroidUtils (com.wuxiaolong.androidutils): log helper over android.util.Log.
package com.wuxiaolong.androidutils.library;

import android.util.Log;

public class LogUtil {

    public static void i(String msg) {
        Log.i("LogUtil", msg);
    }
}
