/*
 * Holds shared setup for the home-screen tests. Before each test it gives ShadowMediaPlayer media
 * info, and after each test it destroys any home activity the test opened. Static helpers read the
 * stored login, build the home activity, and poll Robolectric's started intents and shown dialogs
 * until a wanted screen or dialog type appears. waitForScreen and waitForDialog rely on
 * TestSupport.waitUntil for repeated polling.
 */
package com.torvedor.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.torvedor.TestSupport;
import com.torvedor.activity.HomeMainActivity;
import com.torvedor.entity.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** 本包测试共用: 主界面测试的准备与收尾, 读取保存的登录, 打开主界面, 等某个页面被打开, 找显示中的某种弹框 */
public abstract class HomeTesting extends TestSupport {
    /**
     * Tests assign this when they open home, so destroyHome can tear it down after each test.
     */
    protected ActivityController<HomeMainActivity> home;

    @Before
    public void setUpMediaPlayer() {
        // Every data source reports 200 ms of media with no preparation delay, so any sound the
        // home screen plays has media info in ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void destroyHome() {
        // Tests that never open the home screen leave this null.
        if (home != null) {
            home.destroy();
        }
    }

    static LoginInfo storedLogin() {
        // Parses the JSON that login stored under "login"; if nothing is stored, Gson returns null
        // rather than an empty LoginInfo.
        return new Gson().fromJson(LoginInfo.getStringData(RuntimeEnvironment.getApplication(), "login"), LoginInfo.class);
    }

    static ActivityController<HomeMainActivity> home() {
        // setup drives the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(HomeMainActivity.class).setup();
    }

    /** 页面名: CommonActivity 承载的 Fragment 类名, 否则 Activity 类名或 action */
    static String screen(Intent intent) {
        // Example: an intent with common_fragment naming a Fragment class yields that name. An
        // explicit intent to LoginActivity yields its class name, and an implicit one yields its
        // action.
        if (intent.hasExtra("common_fragment")) {
            return intent.getStringExtra("common_fragment");
        }
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /** 等 activity 打开名为 name 的页面 (之前打开的其他页面跳过), 返回其 intent */
    static Intent waitForScreen(Activity activity, String name) throws Exception {
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> {
            // Each poll drains the shadow's queue of started intents, so non-matching intents are
            // consumed and lost. A later waitForScreen sees only intents started after this match.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (name.equals(screen(i))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T waitForDialog(Class<T> type) throws Exception {
        // A one-element array lets the lambda hand back the dialog it found.
        Object[] found = new Object[1];
        TestSupport.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also returns dialogs shown earlier and since dismissed, so
                // isShowing limits the match to one still on screen.
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }
}
