/*
 * Tracks whether main-thread crash interception is installed. uninstall clears the flag and posts
 * a task to the main looper that throws QuitCockroachException, ending the loop that does the
 * intercepting.
 */
package com.torvedor.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程异常拦截. 卸载时向主线程抛出 QuitCockroachException, 结束拦截用的消息循环
 */
public final class Cockroach {

    private static boolean sInstalled = false;

    private Cockroach() {
    }

    public static synchronized void uninstall() {
        // Calling uninstall again after the flag is cleared returns early, so only one quit
        // exception is posted.
        if (!sInstalled) {
            return;
        }
        sInstalled = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                throw new QuitCockroachException("Quit Cockroach.....");
            }
        });
    }
}
