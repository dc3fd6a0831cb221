/*
 * Single-column wheel picker dialog whose confirm button can show a countdown. The layout and
 * WheelOptions are created in the constructor, so setPicker, setSelectOptions and setCyclic work
 * before the dialog is shown; onCreate only attaches the view and binds the text views. Tapping
 * confirm reports the first wheel's index, stops any countdown and dismisses. setConfirm_time
 * starts a timer from the order's remaining time; each second it writes hh:mm:ss onto the confirm
 * button, and when the timer ends the dialog closes itself.
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.CacheOrderInfo;
import com.telvadex.android.view.pickerview.view.WheelOptions;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/** * 时间选择器 */
public class DateSelectDialog<T> extends Dialog implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private Context context;
    private View view;
    public TextView confirm_time, city_text, car_type, txt_title;
    private OnOptionsSelectListener optionsSelectListener;
    private TextView btnCancel;
    WheelOptions wheelOptions;
    private TimeCount timecount;

    public DateSelectDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Inflated here rather than in onCreate so the wheel exists as soon as the dialog is
        // built.
        view = LayoutInflater.from(context).inflate(R.layout.datedialog, null);
        AutoUtils.autoSize(view);
        View optionspicker = view.findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions(optionspicker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        confirm_time = (TextView) view.findViewById(R.id.confirm_time);
        city_text = (TextView) view.findViewById(R.id.city_text);
        car_type = (TextView) view.findViewById(R.id.car_type);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Only confirm_time gets a click listener, so any tap the dialog handles counts as a
        // confirmation.
        confirm_time.setOnClickListener(this);
        initData();
    }

    /**
     * Empty hook for subclasses, called at the end of onCreate after the views are bound.
     */
    public void initData() {
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // The second and third lists are null and linkage is off, so only the first wheel holds
        // items.
        wheelOptions.setPicker(optionsItems, null, null, false);
    }

    public void setSelectOptions(int option) {
        // Selects the given index in the first wheel and zero in the others.
        wheelOptions.setCurrentItems(option, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (optionsSelectListener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            // Only the first wheel's index is reported, matching the one-column picker.
            optionsSelectListener.onOptionsSelect(optionsCurrentItems[0]);
        }
        // The timer is stopped so that its later onFinish or onTick does not act on a dismissed
        // dialog.
        if (timecount != null) {
            timecount.cancel();  //关闭后倒计时不再走
        }
        dismiss();
    }

    /**  * 设置选择监听  */
    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**  * 设置三级选项是否循环滚动  */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
    }


    /**
     * 设置计时器
     */
    public void setConfirm_time(CacheOrderInfo info) {
        // confirm_time is set only in onCreate, so a call made before the dialog is shown does
        // nothing.
        if (info != null && confirm_time != null) {
            // Any running timer is cancelled first so two timers never write to the same label.
            if (timecount != null) {
                timecount.cancel();
                timecount = null;
            }
            long time = 0;
            // A negative or zero gap is clamped to 0, and the difference is used as milliseconds.
            // For example, a gap of 90000 gives a 90-second countdown.
            if ((info.getLastDt() - info.getNowDt()) > 0) {
                time = info.getLastDt() - info.getNowDt();
            }
            timecount = new TimeCount(time, 1000);//构造CountDownTimer对象
            timecount.start();
        }
    }

    /**  * 时间转换  */
    private String Totime(long time) {
        double hour = Math.floor(time / 3600);
        double minute = Math.floor(time / 60 % 60);
        double second = Math.floor(time % 60);
        String hourStr;
        String minuteStr;
        String secondStr;
        if (hour < 10) {
            hourStr = "0" + (int) hour;
        } else {
            hourStr = "" + (int) hour;
        }
        if (minute < 10) {
            minuteStr = "0" + (int) minute;
        } else {
            minuteStr = "" + (int) minute;
        }
        if (second < 10) {
            secondStr = "0" + (int) second;
        } else {
            secondStr = "" + (int) second;
        }
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    /*  * 自定义类继承于CountDownTimer类  *参数1：millisInFuture:表示以毫秒为单位 倒计时的总数  *参数2：countDownInterval:表示 间隔 多少毫秒 调用一次 onTick 方法  */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**      * 在倒计时完成后调用      */
        @Override
        public void onFinish() {
            // Dismissing is guarded, and any exception from it, such as a window that is already
            // gone, is only logged.
            if (confirm_time != null) {
                try {
                    dismiss();
                } catch (Exception e) {
                    Log.e("DateSelectDialog", "关闭对话框出错");
                }

            }
        }

        /**      * 每隔countDownInterval毫秒调用一次     * @param millisUntilFinished 倒计时的剩余时间（毫秒）     */
        @Override
        public void onTick(long millisUntilFinished) {
            // Dividing by 1000 truncates, so 59999 ms shows as "00:00:59".
            confirm_time.setText("确定  " + Totime(millisUntilFinished / 1000));
        }
    }

    /**
     * Receives the index selected in the first wheel.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1);
    }
}
