/*
 * Handles a tap on an order notification by taking the OderPush from the intent's info extra. When
 * the app is in the foreground it posts that object on the default EventBus; otherwise it starts
 * LaunchActivity in a new task.
 */
package com.torvedor.Service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torvedor.entity.OderPush;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NotifyClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OderPush oderPush = (OderPush) intent.getSerializableExtra("info");
        Intent launchIntent = new Intent();
        if (isRunningForeground(context)) {
            EventBus.getDefault().post(oderPush);
        } else {
            ComponentName cn = new ComponentName("com.torvedor",
                    "com.torvedor.LaunchActivity");
            launchIntent.setAction(Intent.ACTION_MAIN);
            // The new-task flag is needed because the start comes from a receiver context, not
            // from an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(cn);
            context.startActivity(launchIntent);
        }
    }

    //判断app是否在前台运行
    public boolean isRunningForeground(Context context) {
        // Treats the app as foreground when its own process is the one shown to the user; the
        // running tasks list only holds the app's own tasks on newer platforms.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The null check covers a missing process list; the first process named like the package
        // decides the answer, and no match gives false.
        for (int i = 0; processes != null && i < processes.size(); i++) {
            if (context.getPackageName().equals(processes.get(i).processName)) {
                return processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
