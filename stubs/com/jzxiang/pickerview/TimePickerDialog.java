// Stand-in for jzxiang TimePickerDialog: a dialog with the platform's date (and, for Type.ALL, time) pickers instead of wheels; the picked time, kept within min/max, goes to the callback as epoch milliseconds.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Builder b = builder == null ? new Builder() : builder;
        final Calendar c = Calendar.getInstance();
        // The pickers are never given the min/max bounds, so the user can scroll past them. A
        // picked time outside the range is moved to the nearest bound when it is reported, and a
        // max of 0 counts as no upper bound. The library's wheels offer only values inside the
        // range.
        c.setTimeInMillis(clamp(b, System.currentTimeMillis()));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker date = new DatePicker(getActivity());
        date.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(date);
        final TimePicker time = new TimePicker(getActivity());
        time.setIs24HourView(true);
        time.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(c.get(Calendar.MINUTE));
        time.setVisibility(b.type == Type.ALL ? View.VISIBLE : View.GONE);
        layout.addView(time);
        return new AlertDialog.Builder(getActivity())
                .setTitle(b.title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        // For YEAR_MONTH the DatePicker still shows a day field, but the picked
                        // day is replaced by the 1st. The library shows only year and month wheels
                        // for this type.
                        picked.set(date.getYear(), date.getMonth(), b.type == Type.YEAR_MONTH ? 1 : date.getDayOfMonth());
                        if (b.type == Type.ALL) {
                            picked.set(Calendar.HOUR_OF_DAY, time.getCurrentHour());
                            picked.set(Calendar.MINUTE, time.getCurrentMinute());
                        }
                        if (b.callBack != null) {
                            b.callBack.onDateSet(TimePickerDialog.this, clamp(b, picked.getTimeInMillis()));
                        }
                    }
                })
                .create();
    }

    private static long clamp(Builder b, long millis) {
        if (b.maxMillseconds > 0 && millis > b.maxMillseconds) {
            millis = b.maxMillseconds;
        }
        return Math.max(millis, b.minMillseconds);
    }

    public static class Builder {
        private Type type = Type.ALL;
        private String title;
        private long minMillseconds;
        private long maxMillseconds;
        private OnDateSetListener callBack;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * 滚轮是否循环，系统选择器用不到
         */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        /**
         * 主题色，系统选择器用系统的颜色
         */
        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
