/*
 * Handles the reply to a grab-order request by closing the progress dialog it was given, parsing
 * the body as a ParentEntity and branching on the result. A body that fails to parse shows a
 * server-error toast. A login-elsewhere reply clears the push tag, opens the login screen and
 * finishes the activity. Success posts a BusOrderListRefresh and opens TakenOrderFragment for
 * orderNo; any other reply shows the server's message after a failure prefix.
 */
package com.torvedor.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.ParentEntity;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.view.CustomProgressDialog;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.BusOrderListRefresh;
import com.torvedor.fragment.TakenOrderFragment;
import com.torvedor.util.ToastUtils;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 抢单返回: 抢到后刷新服务单列表并进入该单的接单页面
 */
public class GrabSingleOrderHttpBack extends StringDialogCallback {
    private Activity context;
    private CustomProgressDialog dialog;
    private String orderNo;

    public GrabSingleOrderHttpBack(Activity context, CustomProgressDialog dialog, String orderNo) {
        this.context = context;
        this.dialog = dialog;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        // The dialog is closed before any branch runs, so every outcome, including the toast-only
        // ones, leaves it closed.
        dismiss();
        ParentEntity parent = null;
        try {
            parent = new Gson().fromJson(response, ParentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // parent is null both when Gson throws and when the body is empty, because Gson returns
        // null for empty input.
        if (parent == null) {
            ToastUtils.showToast(context, "服务器出错啦!");
        } else if (parent.isLoginOther()) {//异地登录
            FeiMaApplication.getInstance().removeTag();
            Intent login = new Intent("com.shovesoft.intent.LOGIN");
            // Limiting the login intent to this package keeps the action from resolving to another
            // app.
            login.setPackage(context.getPackageName());
            context.startActivity(login);
            context.finish();
        } else if (parent.isSuccess()) {
            ToastUtils.showToast(context, "抢单成功");
            BusOrderListRefresh refresh = new BusOrderListRefresh();
            refresh.from = 100;
            EventBus.getDefault().post(refresh);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            // orderNo and from=home are the extras that TakenOrderFragment receives through
            // CommonActivity.start.
            bundle.putString("from", "home");
            CommonActivity.start(context, TakenOrderFragment.class, bundle);
        } else {
            ToastUtils.showToast(context, "抢单失败:" + parent.message);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure closes the dialog and shows the generic error string from resources;
        // nothing is retried.
        super.onError(call, e, id);
        dismiss();
        ToastUtils.showToast(context, context.getString(R.string.error_text));
    }

    private void dismiss() {
        // The guard lets both onResponse and onError call this with a null dialog or one that is
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
