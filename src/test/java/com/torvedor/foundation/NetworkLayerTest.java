/*
 * Tests how DataHandler requests deliver test-server replies to callbacks. A success body reaches
 * onNetSuccess, while a failure message reaches onNetonError and is toasted. A session taken by
 * another device finishes the activity and clears the stored login. A StringDialogCallback gets
 * the raw body, and expiring tokens are refreshed, including after a failed refresh. Callbacks
 * write into the shared result array, and tests poll it with waitUntil. expireStoredLogin rewrites
 * the stored login JSON so the client treats its token as expiring.
 */
package com.torvedor.foundation;

import android.app.Activity;

import com.google.gson.Gson;
import com.telvadex.android.callback.StringDialogCallback;
import com.torvedor.TestSupport;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit makes a new instance per test, so the activity and result slots start empty each time.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest extends TestSupport {
    private Activity activity;
    /**
     * Slot 0 holds the success body and slot 1 the error message; a test asserts on which one
     * became non-null.
     */
    private final String[] result = new String[2];

    @Before
    public void openActivity() {
        // A bare Activity that is created, started and resumed is enough as the context and dialog
        // host for HttpsDialogBack.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private HttpsDialogBack callback() {
        // Only the two result hooks are overridden, so any other handling in HttpsDialogBack, such
        // as toasts or session checks, still runs.
        return new HttpsDialogBack(activity) {
            @Override
            public void onNetSuccess(String response) {
                result[0] = response;
            }

            @Override
            public void onNetonError(String msg) {
                result[1] = msg;
            }
        };
    }

    private HashMap<String, String> params(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginToken", token);
        return map;
    }

    @Test
    public void successReachesOnNetSuccess() throws Exception {
        LoginInfo info = TestSupport.login("13800000001", "123456");
        // The token comes from a real login through TestSupport, so the server accepts it.
        DataHandler.setRequest("/app/user-info.htm", params(info.getUser().getLoginToken()), activity, callback());
        TestSupport.waitUntil(() -> result[0] != null);
        assertNull(result[1]);
    }

    @Test
    public void failureStatusReachesOnNetonErrorWithMessage() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("uname", "13800000001");
        map.put("upwd", "wrong");
        // A wrong password makes the server answer with a failure status. The error message must
        // match the latest toast, so the callback both reports and shows it.
        DataHandler.setRequest("/app/app-login.htm", map, activity, callback());
        TestSupport.waitUntil(() -> result[1] != null);
        assertNull(result[0]);
        assertEquals(result[1], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInElsewhereSendsBackToLogin() throws Exception {
        LoginInfo info = TestSupport.login("13800000001", "123456");
        // Logging in again after saving a different device token leaves the first token tied to a
        // session the server now sees as being on another device.
        OtherInfo.saveStringData(activity, "devicetoken", "another-device");
        TestSupport.login("13800000001", "123456");
        DataHandler.setRequest("/app/user-info.htm", params(info.getUser().getLoginToken()), activity, callback());
        // Polling for either signal avoids waiting forever whichever way the client reacts, but
        // only finishing is accepted, together with no success and the stored login removed.
        TestSupport.waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertNull(result[0]);
        assertNull(LoginInfo.getStringData(activity, "login"));
    }

    @Test
    public void stringDialogCallbackGetsTheBody() throws Exception {
        // An empty parameter map still gets a reply body. The callback must receive it as a raw
        // string, which parses to a LoginInfo with status 0.
        DataHandler.setRequest("/app/app-login.htm", new HashMap<String, String>(), activity, new StringDialogCallback() {
            @Override
            public void onResponse(String response, int id) {
                // super is called so the dialog opened by StringDialogCallback is still closed by
                // its own handling.
                super.onResponse(response, id);
                result[0] = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                result[1] = e.toString();
            }
        });
        TestSupport.waitUntil(() -> result[0] != null);
        assertEquals(0, new Gson().fromJson(result[0], LoginInfo.class).status);
    }

    /** 保存的登录时间改到两小时前: token 将过期; 返回那个时间 */
    private String expireStoredLogin(LoginInfo info) {
        String json = LoginInfo.getStringData(activity, "login");
        // 2 × 3600 × 1000 = 7,200,000 ms, two hours back. The pattern matches the stored tokenTime
        // so the text can be swapped in place.
        String old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000));
        // Both edits are plain text replacements on the saved JSON. If tokenTime or the exact
        // "sysitemTime":<number> form is not present, the JSON stays unchanged, and the later
        // assertNotEquals on tokenTime fails.
        json = json.replace(info.getUser().getTokenTime(), old)
                .replace("\"sysitemTime\":" + info.getUser().getSysitemTime(), "\"sysitemTime\":" + (System.currentTimeMillis() - 2 * 3600 * 1000));
        LoginInfo.saveStringData(activity, "login", json);
        return old;
    }

    @Test
    public void expiringTokenIsRefreshedFromTheSameDeviceWhoseTokenStaysValid() throws Exception {
        // The device token is fixed before login so that both the login and any refresh come from
        // the same device.
        OtherInfo.saveStringData(activity, "devicetoken", "device-1");
        LoginInfo info = TestSupport.login("13800000001", "123456");
        String token = info.getUser().getLoginToken();
        Gson gson = new Gson();
        String old = expireStoredLogin(info);

        DataHandler.setRequest("/app/user-info.htm", params(token), activity, callback());
        TestSupport.waitUntil(() -> result[0] != null || result[1] != null);
        assertEquals(null, result[1]);
        // The request succeeding and the stored tokenTime moving away from the backdated value
        // shows a refresh happened during the call.
        assertNotEquals(old, gson.fromJson(LoginInfo.getStringData(activity, "login"), LoginInfo.class).getUser().getTokenTime());
        // 刷新前已发出的请求带着同一 token: 同一设备的登录不让它失效
        result[0] = null;
        // Reuses the token captured before the refresh; the activity staying open means the server
        // still accepts it.
        DataHandler.setRequest("/app/user-info.htm", params(token), activity, callback());
        TestSupport.waitUntil(() -> result[0] != null || activity.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tokenRefreshThatFailedOnTheNetworkIsTriedAgain() throws Exception {
        LoginInfo info = TestSupport.login("13800000001", "123456");
        String old = expireStoredLogin(info);
        // 请求得到应答后, 刷新 token 的登录连不上服务器
        String live = System.getProperty("torvedor.server");
        // Only lookups of the torvedor.server property see the unreachable loopback port. The
        // user-info call below uses the saved live URL, so it gets an answer, and a login that
        // builds its URL from the property then fails on the network.
        System.setProperty("torvedor.server", "http://127.0.0.1:1");
        try {
            // Any IOException from this call is expected and ignored; the test only needs the
            // failed refresh to have happened.
            OkHttpUtils.post().url(live + "/app/user-info.htm").params(params(info.getUser().getLoginToken())).build().execute();
        } catch (IOException expected) {
        }
        System.setProperty("torvedor.server", live);
        // With the property restored, a synchronous request must retry the refresh. The response
        // is closed to free the connection, and the changed tokenTime proves the retry.
        DataHandler.setSyncRequest("/app/user-info.htm", params(info.getUser().getLoginToken()), activity).close();
        assertNotEquals(old, new Gson().fromJson(LoginInfo.getStringData(activity, "login"), LoginInfo.class).getUser().getTokenTime());
    }
}
