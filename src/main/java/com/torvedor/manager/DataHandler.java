/*
 * Sends form POST requests to the configured server through OkHttpUtils, either asynchronously
 * into a Callback or synchronously returning the Response. The base address is cached in server,
 * and each request checks it against ServerConfig first, so a changed system property takes effect
 * on the next request.
 */
package com.torvedor.manager;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * 网络请求: 以表单POST到服务器的 path
 */
public class DataHandler {
    private static String server;

    /**读取服务器地址**/
    public static void initShoveLib() {
        server = ServerConfig.getServer();
    }

    private static String url(String path) {
        if (!ServerConfig.getServer().equals(server)) {
            initShoveLib();
        }
        return server + path;
    }

    public static void setRequest(String path, Map<String, String> params, Context context, Callback callback) {
        // The context becomes the request tag, which OkHttpUtils can use to cancel requests by
        // that tag.
        OkHttpUtils.post().url(url(path)).params(params).tag(context).build().execute(callback);
    }

    public static Response setSyncRequest(String path, Map<String, String> params, Context context) throws IOException {
        return OkHttpUtils.post().url(url(path)).params(params).tag(context).build().execute();
    }
}
