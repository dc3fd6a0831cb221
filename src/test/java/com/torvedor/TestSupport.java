package com.torvedor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.DbManager;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test set-up: the backend stand-in in-process, the app as at process start, a stored login.
 * As the base of a test: these before each test (with the login of the account given, if any), screens
 * opened through CommonActivity, the stand-in stopped and the screens destroyed after.
 */
public abstract class TestSupport {
    protected BackendServer server;
    private final String[] account;
    /**
     * Every screen built through build() is kept here, so tearDown can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** account: phone and password to log in before each test, or none */
    protected TestSupport(String... account) {
        this.account = account;
    }

    @Before
    public void setUp() throws Exception {
        // The application and its database are reset before the backend starts and before login,
        // because login stores its result through the application.
        app();
        server = startServer();
        // Only the first two entries are used, as phone and password.
        if (account.length > 0) {
            login(account[0], account[1]);
        }
    }

    @After
    public void tearDown() {
        // Each screen goes through pause, stop and destroy before the backend is stopped.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens a screen as the app does with CommonActivity.start and waits for its first request. */
    protected CommonActivity open(Class<?> fragment, Bundle args) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The screen is started from the application context, and the intent is read back from the
        // shadow instead of being launched.
        CommonActivity.start(app, fragment, args);
        return show(shadowOf(app).getNextStartedActivity());
    }

    /** Shows the CommonActivity an intent names and waits until its first request has answered. */
    protected CommonActivity show(Intent intent) throws Exception {
        CommonActivity activity = build(CommonActivity.class, intent);
        // The layout must contain hp_loading; a null view would throw inside the wait.
        View loading = activity.findViewById(com.telvadex.android.R.id.hp_loading);
        // GONE marks the first request as answered, so screens that never hide it time out after 5
        // s.
        waitUntil(() -> loading.getVisibility() == View.GONE);
        return activity;
    }

    protected <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected static Bundle args(String... keyValues) {
        Bundle b = new Bundle();
        // Arguments come as key, value pairs; an odd count throws on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    /** A field of a stored order in the stand-in. */
    protected String order(String orderNo, String field) {
        // Reads under the store's monitor, as the other readers of server.store do.
        synchronized (server.store) {
            return Store.str(server.store.order(orderNo), field);
        }
    }

    /** Starts a fresh stand-in on a free port and points the app's setting at it. */
    public static BackendServer startServer() {
        // Port 0 lets the system choose a free port, so runs don't collide.
        BackendServer server = BackendServer.start(0);
        // The app reads its server address from this property, so it must be set before any
        // request is made.
        System.setProperty("torvedor.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * FeiMaApplication sets up once per process, but Robolectric makes a new one per test: make this
     * test's application the instance, with its own database.
     */
    public static FeiMaApplication app() throws Exception {
        FeiMaApplication app = (FeiMaApplication) RuntimeEnvironment.getApplication();
        // mInstance is private static, so it can only be replaced by reflection.
        Field instance = FeiMaApplication.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, app);
        x.Ext.init(app);
        // Every test opens torvedor.db under its own application.
        FeiMaApplication.db = x.getDb(new DbManager.DaoConfig().setDbName("torvedor.db"));
        // ButterKnife's double-click guard is re-enabled by a main-looper task that a finished test drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Without this, a click in the next test could be swallowed.
        enabled.set(null, true);
        return app;
    }

    /** Logs in through the stand-in (with the device token, as LoginActivity) and stores the login as LoginActivity does. */
    public static LoginInfo login(String phone, String password) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("uname", phone);
        map.put("upwd", password);
        // A fresh random token is sent each time, as the login screen does.
        map.put("deviceToken", Utils.RandomToken(RuntimeEnvironment.getApplication()));
        Response response = DataHandler.setSyncRequest("/app/app-login.htm", map, RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(response.body().string(), LoginInfo.class);
        // The server's own message becomes the failure text.
        assertTrue(info.message, info.isSuccess());
        info.getUser().setSysitemTime(System.currentTimeMillis());
        info.setUsername(phone);
        info.setPassword(password);
        // Saved under "login" in the same JSON form the app reads back.
        LoginInfo.saveStringData(RuntimeEnvironment.getApplication(), "login", gson.toJson(info));
        return info;
    }

    /** Runs the main looper until the condition holds (network callbacks arrive from OkHttp's threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 5000 ms deadline from the first call.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Posted main-looper tasks run before each check, so callbacks from other threads are
            // seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline assertion, so the last attempt still
            // counts.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives OkHttp's threads time to post their results.
            Thread.sleep(20);
        }
    }
}
