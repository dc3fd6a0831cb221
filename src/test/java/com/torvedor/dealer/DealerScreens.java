package com.torvedor.dealer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.TestSupport;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the dealer tests: the stand-in, a stored login of dealer 201 (王芳), screens opened through CommonActivity. */
public abstract class DealerScreens {
    protected BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.app();
        server = TestSupport.startServer();
        TestSupport.login("13900000001", "654321");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens a screen as the app does with CommonActivity.start and waits for its first request. */
    protected CommonActivity open(Class<?> fragment, Bundle args) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonActivity.start(app, fragment, args);
        return show(shadowOf(app).getNextStartedActivity());
    }

    /** Shows the CommonActivity an intent names and waits until its first request has answered. */
    protected CommonActivity show(Intent intent) throws Exception {
        CommonActivity activity = build(CommonActivity.class, intent);
        View loading = activity.findViewById(com.telvadex.android.R.id.hp_loading);
        TestSupport.waitUntil(() -> loading.getVisibility() == View.GONE);
        return activity;
    }

    protected <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Hands the result a finished sub-screen set back to the screen that started it. */
    protected static void returnResult(Activity host, Intent started, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(host).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(CommonActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(com.telvadex.android.R.id.common_container);
    }

    protected static Bundle args(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    /** A field of a stored order / shared order in the stand-in. */
    protected String order(String orderNo, String field) {
        synchronized (server.store) {
            return Store.str(server.store.order(orderNo), field);
        }
    }

    /** Posts a request as the app does, with the stored login's token; the parsed reply. */
    protected static JSONObject call(String path, String... keyValues) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("loginToken", new Gson().fromJson(LoginInfo.getStringData(app, "login"), LoginInfo.class).getUser().getLoginToken());
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(DataHandler.setSyncRequest(path, map, app).body().string());
    }

    protected JsonObject share(String id) {
        synchronized (server.store) {
            return server.store.find("shares", "id", id).deepCopy();
        }
    }
}
