/*
 * Grab-order dialog that closes only through code. onCreate inflates the layout, finds the views
 * and then calls intiViewData. setLeftTime starts a one-second countdown on the grab button, and
 * the countdown's finish dismisses the dialog. dismiss cancels any running countdown first, so no
 * tick or finish fires after the dialog is gone.
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.PushGrabOrder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 抢单弹框: 抢单按钮上倒计时 (推送的 time 为可抢秒数), 时间到自动关闭. 子类在 intiViewData 中填写内容, 在 onClick 中抢单
 */
public abstract class NewQdOrderDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TimeCount timecount;
    private TextView btnGrabOrder;
    public TextView serviceType;
    public TextView aidAddress;

    public NewQdOrderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither outside touches nor the back key close it; only dismiss calls, such as the
        // countdown's finish, do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_qd_order, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        serviceType = (TextView) findViewById(R.id.tv_serviceType);
        aidAddress = (TextView) findViewById(R.id.tv_aidAddress);
        btnGrabOrder = (TextView) findViewById(R.id.btn_grab_order);
        // Called after the views are found, so subclasses can fill serviceType and aidAddress
        // here.
        intiViewData();
        btnGrabOrder.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        if (timecount != null) {
            timecount.cancel();
            timecount = null;
        }
        super.dismiss();
    }

    public void setServiceType(String servic) {
        // The views exist only after onCreate; earlier calls are ignored.
        if (serviceType != null) {
            serviceType.setText(servic);
        }
    }

    public void setAidAddress(String aidAddr) {
        if (aidAddress != null) {
            aidAddress.setText(aidAddr);
        }
    }

    public abstract void intiViewData();

    public void setLeftTime(PushGrabOrder info) {
        if (btnGrabOrder == null) {
            return;
        }
        // A new push replaces any running countdown, so only one timer drives the button.
        if (timecount != null) {
            timecount.cancel();
            timecount = null;
        }
        long seconds = 0;
        // Only a plain digit string counts: "30" counts down 30000 ms in one-second ticks; empty,
        // signed or other text counts as 0.
        if (!TextUtils.isEmpty(info.getTime()) && TextUtils.isDigitsOnly(info.getTime())) {
            seconds = Long.parseLong(info.getTime());
        }
        if (seconds > 0) {
            timecount = new TimeCount(seconds * 1000, 1000);
            timecount.start();
        } else {
            // Without a countdown the dialog stays open until it is dismissed elsewhere.
            btnGrabOrder.setText("抢单");
        }
    }

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 抢单时间已过
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGrabOrder.setText("抢单 (" + millisUntilFinished / 1000 + "秒)");
        }
    }
}
