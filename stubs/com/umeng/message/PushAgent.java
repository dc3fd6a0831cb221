// Stand-in for Umeng push (com.umeng.message): registers a device token kept in SharedPreferences; callbacks come on the main thread.
// As the real push service does, it registers the token with the push server (here the backend stand-in, setting torvedor.server)
// and hands each message queued there for this device to the service set by setPushIntentServiceClass (extra "body" = message JSON).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.UUID;

public class PushAgent {

    private static PushAgent mInstance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<?> pushIntentServiceClass;
    private static final long POLL_MS = 500;
    private static volatile Thread poller;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // one per Application (a new one when the Application is a new one, as in tests)
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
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
            // The token is a random 32-hex-digit UUID made on the device, unlike Umeng, which gets
            // it from its server.
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        handler.post(() -> callback.onSuccess(deviceToken));
        startPolling(deviceToken);
    }

    /** Polls the push server for this device's messages until register() is called again. */
    private void startPolling(final String deviceToken) {
        poller = new Thread(() -> {
            while (poller == Thread.currentThread()) {
                try {
                    JSONObject r = call("/push/poll.htm", deviceToken);
                    if (r.optInt("status") != 1) {
                        call("/push/register.htm", deviceToken);
                    } else {
                        JSONArray messages = r.optJSONArray("data");
                        for (int i = 0; messages != null && i < messages.length(); i++) {
                            deliver(messages.get(i).toString());
                        }
                    }
                } catch (Exception e) {
                    // server not reachable: try again later
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "umeng-push");
        poller.setDaemon(true);
        poller.start();
    }

    private void deliver(final String message) {
        handler.post(() -> {
            if (pushIntentServiceClass != null) {
                context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", message));
            }
        });
    }

    private static JSONObject call(String path, String deviceToken) throws Exception {
        URL url = new URL(System.getProperty("torvedor.server", "http://127.0.0.1:8080") + path
                + "?deviceToken=" + URLEncoder.encode(deviceToken, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            c.disconnect();
        }
    }

    public void setPushIntentServiceClass(Class<?> clazz) {
        pushIntentServiceClass = clazz;
    }

    public void addAlias(String alias, String type, final UTrack.ICallBack callBack) {
        // The alias is never sent anywhere, and the callback always reports success, unlike Umeng,
        // which registers the alias with its server.
        handler.post(() -> callBack.onMessage(true, "alias added"));
    }

    public void removeAlias(String alias, String type, final UTrack.ICallBack callBack) {
        handler.post(() -> callBack.onMessage(true, "alias removed"));
    }
}
