/*
 * Grid adapter for a month view: each SelectCalendarBean becomes one day cell. Cells for day "0"
 * are blank, the background depends on the status, and today's number uses the accent colour once
 * updata has set the shown year and month.
 */
package com.torvedor.view.calendar.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.SelectCalendarBean;

import java.util.Calendar;
import java.util.List;

/**
 * 月历的日期格: 补位格("0")不显示; 状态 "1" 为正常, "4" 标黄, 其他状态标红; 今天的日期用强调色
 */
public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private List<SelectCalendarBean> list;
    /**
     * Stays -1 until updata runs, so no cell matches today before that.
     */
    private int year = -1;
    private int month = -1;

    public CalendarAdapter(Context context, List<SelectCalendarBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 切换月份后记下当前显示的年月, 用来标出今天
     */
    public void updata(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SelectCalendarBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are reused, so each branch below sets the text and background again to clear
            // what the previous day left.
            convertView = View.inflate(context, R.layout.item_calendar_day, null);
        }
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_calendar_day);
        SelectCalendarBean bean = list.get(position);
        // Padding cells return early, so they never get the today colour.
        if ("0".equals(bean.getDay())) {
            tvDay.setText("");
            tvDay.setBackgroundResource(0);
            return convertView;
        }
        tvDay.setText(bean.getDay());
        if ("1".equals(bean.getStatus())) {
            tvDay.setBackgroundResource(0);
        } else if ("4".equals(bean.getStatus())) {
            tvDay.setBackgroundResource(R.mipmap.tongji_item_btn_y);
        } else {
            tvDay.setBackgroundResource(R.mipmap.tongji_item_btn_r);
        }
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 to match the 1-12 month from updata; the day
        // is compared as text, so "5" matches but "05" would not.
        boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month
                && String.valueOf(today.get(Calendar.DAY_OF_MONTH)).equals(bean.getDay());
        tvDay.setTextColor(context.getResources().getColor(isToday ? R.color.colorAccent : R.color.black));
        return convertView;
    }
}
