/*
 * Handles a tap on a dealer order notification by sending the user to the unfinished-order list or
 * to a fresh app launch. onReceive asks isRunningForeground whether the app's own process is the
 * foreground one. If so, it opens NoCompleteOrderListFragment through CommonActivity.start.
 * Otherwise it starts the launcher activity as MAIN in a new task.
 */
package com.torvedor.Service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torvedor.fragment.myorders.NoCompleteOrderListFragment;
import com.telvadex.android.base.CommonActivity;

import java.util.List;

/**
 * Description : 友盟点击订单通知栏界面广播
 */

public class DealerNotifyClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent notifyIntent = new Intent();
        /**首先判断是否存在activity*/
        boolean isActivity = isRunningForeground(context);
        /**存在 直接跳转*/
        if (isActivity) {
            CommonActivity.start(context,NoCompleteOrderListFragment.class);
        } else {
            ComponentName cn = new ComponentName("com.torvedor", "com.torvedor.LaunchActivity");
            notifyIntent.setAction("android.intent.action.MAIN");
            // A receiver context has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is
            // required to start an activity from here.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifyIntent.setComponent(cn);
            context.startActivity(notifyIntent);
        }
    }


    public boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // True only when the app's own process is the one shown to the user; getRunningTasks
        // reports only the caller's own tasks on newer platforms.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The loop stops at the first process named after the package. A null list or no match
        // returns false, so a background or dead app takes the launch path.
        for (int i = 0; processes != null && i < processes.size(); i++) {
            if (context.getPackageName().equals(processes.get(i).processName))
                return processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }
}
