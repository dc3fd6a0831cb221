package com.torvedor.push;

import com.torvedor.FeiMaApplication;
import com.torvedor.TestSupport;
import com.torvedor.entity.OtherInfo;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbgPushTest {
    void run(String n) throws Exception {
        System.err.println(n + " app=" + RuntimeEnvironment.getApplication() + " appctx=" + RuntimeEnvironment.getApplication().getApplicationContext() + " inst=" + FeiMaApplication.getInstance() + " agent=" + FeiMaApplication.mPushAgent);
        FeiMaApplication app = TestSupport.app();
        System.err.println(n + " after app inst=" + FeiMaApplication.getInstance() + " agent=" + FeiMaApplication.mPushAgent + " tok=" + OtherInfo.getStringData(app, "devicetoken"));
        System.err.println(n + " direct=" + PushAgent.getInstance(app) + " again=" + PushAgent.getInstance(app));
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.err.println(n + " tok=" + OtherInfo.getStringData(app, "devicetoken") + " prefs=" + app.getSharedPreferences("umeng_push", 0).getAll());
    }
    @Test public void a() throws Exception { run("a"); }
    @Test public void b() throws Exception { run("b"); }
}
