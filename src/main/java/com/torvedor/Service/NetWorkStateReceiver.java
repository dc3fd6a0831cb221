/*
 * Reacts to a connectivity-change broadcast by checking which networks are up and telling the user
 * through toasts and logs. On platforms before Lollipop it reads the Wi-Fi and mobile info
 * separately and covers all four combinations. From Lollipop on it walks every network the system
 * reports and stops at the first connected Wi-Fi or mobile one. When nothing is connected it shows
 * a disconnected-network toast. On the newer path a found connection also triggers a second toast
 * naming the type code returned by NetUtils.
 */
package com.torvedor.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvedor.util.NetUtils;
import com.torvedor.util.ToastUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("网络", "网络状态发生变化");
        // Any exception thrown while checking is caught and dropped, so a failed lookup shows
        // nothing instead of ending the receiver with an error.
        try {
            showMessage(context);
        } catch (Exception e) {
            // 忽略检测网络状态时的异常
        }
    }

    private void showMessage(Context context) {
        boolean isnetwork=false;
        String netinfo = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without Wi-Fi or a mobile radio has no info for that type: not connected.
            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();
            // The four branches cover every Wi-Fi/mobile combination, but only two reach a toast:
            // mobile only toasts here, and neither toasts through the check below.
            if (wifiConnected && dataConnected) {
                isnetwork=true;
                Log.e("网络", "WIFI已连接,移动数据已连接");
            } else if (wifiConnected && !dataConnected) {
                isnetwork=true;
                Log.e("网络", "WIFI已连接,移动数据已断开");
            } else if (!wifiConnected && dataConnected) {
                isnetwork=true;
                Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
                Log.e("网络", "WIFI已断开,移动数据已连接");
            } else {
                Log.e("网络", "WIFI已断开,移动数据已断开");
            }
            if (!isnetwork){
                Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            }

        } else {
            System.out.println("API level 大于21");
            /**
             * 获取ConnectivityManager对象对应的NetworkInfo对象
             **/

            /** 获取连接对象 **/
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            /** 调用getAllNetworks 获取系统所有网络连接（21及以上可用）**/
            Network[] networks = connMgr.getAllNetworks();

            NetworkInfo networkInfo;

            /** 通过循环将网络信息逐个取出来 **/

            StringBuilder sb = new StringBuilder();
            // An empty network array means nothing is connected, so it goes straight to the
            // disconnected toast in the else branch.
            if (networks.length!=0){
                for (int i = 0; i < networks.length; i++) {
                    networkInfo = connMgr.getNetworkInfo(networks[i]);
                    // A network whose info is null ends the whole method at once, with no toast
                    // and no type lookup.
                    if(networkInfo == null){
                        return;
                    }
                    // The first connected Wi-Fi or mobile network found wins and stops the loop,
                    // so the order of the array decides which message is set.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        netinfo = "WIFI已连接,移动数据已连接";
                        isnetwork=true;
                        Log.e("网络", "WIFI已连接,移动数据已连接");
                        break;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                        netinfo = "WIFI已断开,移动数据已连接";
                        isnetwork=true;
                        Log.e("网络", "WIFI已断开,移动数据已连接");
                        break;
                    } else {
                        // Any other network, or one that is not connected, leaves the flag false
                        // and only adds its type name and state to the builder.
                        isnetwork=false;
                        sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                    }
                }
                if (!isnetwork){
                    Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            }

            // netinfo is set only when the loop found a connection, so the type toast can appear
            // only then.
            if (!TextUtils.isEmpty(netinfo)){
                String netWorkstate="";
                int state = NetUtils.getNetworkState(context);
                // Codes 1 to 4 pick a label; any other code leaves it empty and the check below
                // shows nothing. For example, a code of 3 gives the toast text 当前网络为3G网络.
                switch (state){
                    case 1:
                        netWorkstate="WIFI";
                        break;
                    case 2:
                        netWorkstate="2G网络";
                        break;
                    case 3:
                        netWorkstate="3G网络";
                        break;
                    case 4:
                        netWorkstate="4G网络";
                        break;
                }
                if (!TextUtils.isEmpty(netWorkstate)){
                    ToastUtils.showToast(context,"当前网络为"+netWorkstate);
                }
            }
        }
    }
}
