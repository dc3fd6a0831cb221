/*
 * Provides the base for a non-cancellable new-order prompt whose content a subclass fills in
 * through intiViewData during onCreate. The public setters and setLeftTime check their views for
 * null, so they do nothing useful until the dialog has been shown. setLeftTime runs a countdown on
 * the take-order button. When the countdown ends and a listener is registered, the dialog
 * dismisses itself and calls CelectDe.
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OderPush;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class NewOrderDialog extends Dialog implements View.OnClickListener {

    private TimeCount timecount;
    private Context context;
    public TextView tvNote;
    private TextView btnTakeOrder;
    private TextView btnTakeActiviyOrder;
    public TextView serviceType;
    public TextView aidAddress;

    /**
     * Assigned at most once through SetOnCelectedLisener and read only in TimeCount.onFinish.
     */
    private CelectedLisener mCelectedLisener = null;

    public NewOrderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_neworder, null);
        AutoUtils.autoSize(view);
        setContentView(view);

        serviceType = (TextView) findViewById(R.id.tv_serviceType);
        aidAddress = (TextView) findViewById(R.id.tv_aidAddress);
        btnTakeActiviyOrder = (TextView) findViewById(R.id.btn_take_activiy_order);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);

        btnTakeOrder = (TextView) findViewById(R.id.btn_take_order);
        tvNote = (TextView) findViewById(R.id.tv_note);

        // intiViewData runs after the views are looked up but before the click listeners are
        // attached.
        intiViewData();
        btnTakeActiviyOrder.setOnClickListener(this);
        btnTakeOrder.setOnClickListener(this);
    }


    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void dismiss() {
        // 关闭时停止倒计时, 不再到时关闭和回调
        if (timecount != null) {
            timecount.cancel();
            timecount = null;
        }
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Any click stops the countdown (if setLeftTime started one) so it cannot auto-dismiss
        // afterwards.
        if (timecount != null) {
            timecount.cancel();
        }
    }

    public void setServiceType(String servic) {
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

    public void setNote(String note) {
        if (!TextUtils.isEmpty(note) && tvNote != null) {
            tvNote.setText(note);
        }
    }

    /**
     * Replaces any running countdown with one whose length is lastDt minus nowDt, in milliseconds,
     * or 0 if that difference is not positive. For example, a gap of 90000 shows "接单 (00:01:30)"
     * on the first tick. A length of 0 makes the timer finish right away.
     */
    public void setLeftTime(OderPush info) {
        if (btnTakeOrder != null) {
            if (timecount != null) {
                timecount.cancel();
                timecount = null;
            }
            long la = 0;
            if (info.getLastDt() - info.getNowDt()> 0) {
                la = info.getLastDt() - info.getNowDt();
            }
            timecount = new TimeCount(la, 1000);
            timecount.start();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Without a registered listener, the countdown ends but the dialog stays open and
            // keeps its last label.
            if (btnTakeOrder != null) {
                if (mCelectedLisener != null){
                    dismiss();
                    mCelectedLisener.CelectDe();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the partial second, so 4999 ms remaining shows as 4 seconds.
            btnTakeOrder.setText("接单" + " (" + Totime(millisUntilFinished / 1000) + ")");
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives
     * "01:02:05". Hours are not wrapped at 24, and 100 or more hours print with three digits.
     */
    private String Totime(long time) {
        String hours, minutes, seconds;
        double hour1 = Math.floor(time / 3600);
        double minute1 = Math.floor(time / 60 % 60);
        double second1 = Math.floor(time % 60);
        hours = hour1 < 10 ? "0" + (int) hour1 : "" + (int) hour1;

        minutes = minute1 < 10 ? "0" + (int) minute1 : "" + (int) minute1;
        seconds = second1 < 10 ? "0" + (int) second1 : "" + (int) second1;

        return hours + ":" + minutes + ":" + seconds;
    }


    /**
     * Only the first listener set here is kept, and later calls are ignored.
     */
    public void SetOnCelectedLisener(CelectedLisener celectedLisener) {
        if (mCelectedLisener == null) {
            this.mCelectedLisener = celectedLisener;
        }
    }

    public interface CelectedLisener {
        void CelectDe();
    }
}
