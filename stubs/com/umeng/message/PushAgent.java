// Stand-in for Umeng push (com.umeng.message): registers a device token kept in SharedPreferences; callbacks come on the main thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static PushAgent mInstance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<?> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PushAgent(context);
        }
        return mInstance;
    }

    public void setPushCheck(boolean check) {
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        handler.post(() -> callback.onSuccess(deviceToken));
    }

    public void setPushIntentServiceClass(Class<?> clazz) {
        pushIntentServiceClass = clazz;
    }

    public void addAlias(String alias, String type, final UTrack.ICallBack callBack) {
        handler.post(() -> callBack.onMessage(true, "alias added"));
    }

    public void removeAlias(String alias, String type, final UTrack.ICallBack callBack) {
        handler.post(() -> callBack.onMessage(true, "alias removed"));
    }
}
