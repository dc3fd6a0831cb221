package com.torvedor.fees;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the fees tests: the stand-in, a stored login of driver 101, screens opened through CommonActivity. */
public abstract class FeesScreens {
    protected BackendServer server;
    private final List<ActivityController<CommonActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.app();
        server = TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        for (ActivityController<CommonActivity> c : opened) {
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

    /** Shows the CommonActivity an intent (started by another screen) names and waits for its first request. */
    protected CommonActivity show(Intent intent) throws Exception {
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        opened.add(c);
        CommonActivity activity = c.get();
        View loading = activity.findViewById(com.telvadex.android.R.id.hp_loading);
        TestSupport.waitUntil(() -> loading.getVisibility() == View.GONE);
        return activity;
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

    /** A field of a stored order in the stand-in. */
    protected String order(String orderNo, String field) {
        synchronized (server.store) {
            return backend.Store.str(server.store.order(orderNo), field);
        }
    }
}
