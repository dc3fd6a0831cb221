package com.torvedor;

import android.os.Looper;

import com.google.gson.Gson;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;

import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test set-up: the backend stand-in in-process, the app as at process start, a stored login. */
public class TestSupport {

    /** Starts a fresh stand-in on a free port and points the app's setting at it. */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("torvedor.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * FeiMaApplication sets up once per process, but Robolectric makes a new one per test: make this
     * test's application the instance, with its own database.
     */
    public static FeiMaApplication app() throws Exception {
        FeiMaApplication app = (FeiMaApplication) RuntimeEnvironment.getApplication();
        Field instance = FeiMaApplication.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, app);
        x.Ext.init(app);
        FeiMaApplication.db = x.getDb(new DbManager.DaoConfig().setDbName("torvedor.db"));
        // ButterKnife's double-click guard is re-enabled by a main-looper task that a finished test drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return app;
    }

    /** Logs in through the stand-in and stores the login as LoginActivity does. */
    public static LoginInfo login(String phone, String password) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("uname", phone);
        map.put("upwd", password);
        Response response = DataHandler.setSyncRequest("/app/app-login.htm", map, RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(response.body().string(), LoginInfo.class);
        assertTrue(info.message, info.isSuccess());
        info.getUser().setSysitemTime(System.currentTimeMillis());
        info.setUsername(phone);
        info.setPassword(password);
        LoginInfo.saveStringData(RuntimeEnvironment.getApplication(), "login", gson.toJson(info));
        return info;
    }

    /** Runs the main looper until the condition holds (network callbacks arrive from OkHttp's threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
