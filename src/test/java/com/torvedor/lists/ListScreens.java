package com.torvedor.lists;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the lists tests: the stand-in, screens opened through CommonActivity, the texts they show. */
public abstract class ListScreens {
    protected BackendServer server;
    private final List<ActivityController<CommonActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.app();
        server = TestSupport.startServer();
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

    /** Shows the CommonActivity an intent names and waits for its first request. */
    protected CommonActivity show(Intent intent) throws Exception {
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        opened.add(c);
        CommonActivity activity = c.get();
        View loading = activity.findViewById(com.telvadex.android.R.id.hp_loading);
        TestSupport.waitUntil(() -> loading.getVisibility() == View.GONE);
        return activity;
    }

    /** The texts of the visible TextViews, one a line, after the next frames are drawn. */
    protected static String screen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Waits until the screen shows text. */
    protected static void waitForText(Activity activity, String text) throws Exception {
        TestSupport.waitUntil(() -> screen(activity).contains(text));
    }

    protected static Bundle args(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    /** The fragment class and arguments of the screen an activity started last. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
