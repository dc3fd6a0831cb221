package com.torvedor.dealer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvedor.TestSupport;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the dealer tests: a stored login of dealer 201 (王芳), sub-screen results, requests, shared orders. */
public abstract class DealerScreens extends TestSupport {

    /**
     * Every dealer test runs under this login; the checks for userDealerId "201" and the name 王芳
     * depend on it.
     */
    DealerScreens() {
        super("13900000001", "654321");
    }

    /** Hands the result a finished sub-screen set back to the screen that started it. */
    protected static void returnResult(Activity host, Intent started, Activity child) {
        // The child must have called setResult before this, since its result code and intent are
        // read from its shadow and delivered to host as onActivityResult.
        ShadowActivity shadow = shadowOf(child);
        shadowOf(host).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Posts a request as the app does, with the stored login's token; the parsed reply. */
    protected static JSONObject call(String path, String... keyValues) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        // The token is read from the saved "login" entry on every call, so a request always
        // carries the login stored at that moment.
        map.put("loginToken", new Gson().fromJson(LoginInfo.getStringData(app, "login"), LoginInfo.class).getUser().getLoginToken());
        // keyValues are name/value pairs: an odd count throws on the last name, and a "loginToken"
        // pair replaces the stored token because it is put later.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        // The reply body must be a JSON object, or the JSONObject constructor throws.
        return new JSONObject(DataHandler.setSyncRequest(path, map, app).body().string());
    }

    /**
     * Read under the store's monitor and deep-copied, so the returned object does not change with
     * later writes to the store.
     */
    protected JsonObject share(String id) {
        synchronized (server.store) {
            return server.store.find("shares", "id", id).deepCopy();
        }
    }
}
