/*
 * Shows a reminder notification when an alarm broadcast for a booked order arrives. onReceive
 * reads the "orderNo" extra and hands it to showNotification, which builds a max-priority,
 * auto-cancelling notification whose tap opens HomeMainActivity with that number as "accidentNo"
 * and "message_from" 6. Every reminder uses notification id 0, so a later alarm replaces the one
 * still on screen.
 */
package com.torvedor.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.torvedor.R;
import com.torvedor.activity.HomeMainActivity;

/**
 * Description : 订单预约闹钟接收
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored; a missing extra gives a null orderNo, which string
        // concatenation prints as "null".
        if (intent != null) {
            String orderNo = intent.getStringExtra("orderNo");
            showNotification(context, orderNo);
        }

    }

    public void showNotification(Context context, String orderNo) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle("预约单提醒")
                .setContentText("订单号为:" + orderNo + "的订单预约时间已到,请尽快赶往救援地点!")
                .setTicker("预约单提醒")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = new Intent(context, HomeMainActivity.class);
        intent.putExtra("accidentNo", orderNo);
        intent.putExtra("message_from", 6);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for HomeMainActivity
        // and overwrites its extras with the newest order number.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = mBuilder.build();
        notification.contentIntent = pIntent;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(0, notification);
    }


}
