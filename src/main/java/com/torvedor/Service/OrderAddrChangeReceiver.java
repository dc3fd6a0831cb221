/*
 * Opens OrderAddrChangeActivity as a new task when it receives the address-change action, passing
 * the broadcast's info extra through unchanged; any other action is ignored.
 */
package com.torvedor.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvedor.activity.OrderAddrChangeActivity;

public class OrderAddrChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.changeaddr.broadcast".equals(action)) {
            Intent mIntent = new Intent(context,OrderAddrChangeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra keeps the same key, so the activity reads it as info.
            mIntent.putExtra("info",intent.getSerializableExtra("info"));
            context.startActivity(mIntent);
            Log.e("友盟", "接收到广播,启动对话框");
        }
    }
}
