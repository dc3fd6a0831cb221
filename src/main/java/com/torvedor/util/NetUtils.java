/*
 * Reads the active network from ConnectivityManager. isNetConnected reports whether that network
 * is connected, and getNetworkState maps it to a code from 0 to 4.
 */
package com.torvedor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {
    /**是否有网络连接**/
    public static boolean isNetConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**网络类型: 0无网络 1WIFI 2为2G 3为3G 4为4G**/
    public static int getNetworkState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not yet connected, gives 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wi-Fi gives 1 whatever its speed; only non-Wi-Fi networks reach the subtype switch.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // The listed 2G subtypes give 2 and LTE gives 4. Every other subtype, unknown ones
        // included, falls through to 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 3;
        }
    }
}
