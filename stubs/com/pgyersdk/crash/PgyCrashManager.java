// Stand-in for the Pgyer crash SDK (com.pgyersdk): outside service, reports only go to the log.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

    public static void register() {
    }

    /**
     * Installs no crash handler, unlike Pgyer's.
     */
    public static void register(Context context) {
    }

    public static void unregister() {
    }

    public static void reportCaughtException(Exception e) {
        Log.w("PgyCrashManager", "caught exception", e);
    }
}
