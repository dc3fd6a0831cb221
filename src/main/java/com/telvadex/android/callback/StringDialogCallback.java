/*
 * A string request callback that ignores the response body and only logs failures through L.
 * Subclasses override onResponse to use the body.
 */
package com.telvadex.android.callback;

import com.telvadex.android.manager.L;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 返回字符串的网络回调; 加载框由调用者自己显示和关闭
 */
public class StringDialogCallback extends StringCallback {

    @Override
    public void onResponse(String response, int id) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        L.e("网络", "请求失败:" + e);
    }
}
