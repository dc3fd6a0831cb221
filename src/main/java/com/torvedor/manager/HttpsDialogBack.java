/*
 * Wraps a request in a loading dialog, shown in onBefore unless the activity is finishing and
 * closed when a response or error arrives. Responses split four ways: unparseable gives a
 * server-error toast and onNetonError, success goes to onNetSuccess, login-elsewhere is handled by
 * isLoginOther, and anything else shows the server message and passes it to onNetonError.
 */
package com.torvedor.manager;

import android.app.Activity;

import com.telvadex.android.base.ParentEntity;
import com.telvadex.android.view.CustomProgressDialog;
import com.torvedor.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 带加载框的网络请求回调: 成功交给 onNetSuccess, 失败提示并交给 onNetonError
 */
public abstract class HttpsDialogBack extends HttpsBack {
    private CustomProgressDialog mLoadingDialog;

    public HttpsDialogBack(Activity context) {
        super(context);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // When the activity is finishing, no dialog is created and mLoadingDialog keeps its
        // previous value, which dialogDismiss still handles.
        if (!context.isFinishing()) {
            mLoadingDialog = new CustomProgressDialog(context, "正在加载...");
            mLoadingDialog.show();
        }
    }

    @Override
    public void onResponse(String response, int id) {
        dialogDismiss();
        ParentEntity parent = parse(response);
        if (parent == null) {
            ToastUtils.showToast(context, "服务器出错啦!");
            onNetonError("服务器出错啦!");
        } else if (parent.isSuccess()) {
            onNetSuccess(response);
        } else if (!isLoginOther(parent)) {
            ToastUtils.showToast(context, parent.message);
            onNetonError(parent.message);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Network errors only close the dialog; onNetonError is not called for them.
        dialogDismiss();
    }

    /**
     * Empty hook that subclasses override to react to server-side failures with the shown message.
     */
    public void onNetonError(String msg) {
    }

    public void dialogDismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
