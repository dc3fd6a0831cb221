/*
 * Base string callback that checks every response for a login-elsewhere reply before subclasses
 * see it. parse turns the body into a ParentEntity, or null. When the login-elsewhere flag is set,
 * isLoginOther shows the server message, deletes the stored login data, clears the push tag, opens
 * the login screen and finishes the activity. Any other reply reaches onNetSuccess, and network
 * errors are ignored at this level.
 */
package com.torvedor.manager;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.telvadex.android.base.ParentEntity;
import com.torvedor.FeiMaApplication;
import com.torvedor.entity.LoginInfo;
import com.torvedor.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求回调: 异地登录时回到登录页, 其他结果交给 onNetSuccess
 */
public abstract class HttpsBack extends StringCallback {
    protected Activity context;

    public HttpsBack(Activity context) {
        this.context = context;
    }

    public abstract void onNetSuccess(String response);

    @Override
    public void onResponse(String response, int id) {
        // A body that can't be parsed does not count as login-elsewhere, so it still reaches
        // onNetSuccess and the subclass has to cope with bad JSON.
        if (isLoginOther(parse(response))) {
            return;
        }
        onNetSuccess(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    ParentEntity parse(String response) {
        try {
            return new Gson().fromJson(response, ParentEntity.class);
        } catch (Exception e) {
            // Any parse error, malformed JSON included, gives null instead of propagating.
            return null;
        }
    }

    /**异地登录: 清除登录信息并打开登录页**/
    boolean isLoginOther(ParentEntity parent) {
        // isLoginOther both tests and acts: when it returns true, the user has already been sent
        // to the login screen.
        if (parent == null || !parent.isLoginOther()) {
            return false;
        }
        ToastUtils.showToast(context, parent.message);
        LoginInfo.deleteData(context, "login");
        FeiMaApplication.getInstance().removeTag();
        Intent login = new Intent("com.shovesoft.intent.LOGIN");
        login.setPackage(context.getPackageName());
        context.startActivity(login);
        context.finish();
        return true;
    }
}
