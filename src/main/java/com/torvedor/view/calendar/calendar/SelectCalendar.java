/*
 * Shows one month as a grid of day cells and lets the user step between months. initView inflates
 * the layout once, then builds a list of cells: blank "0" cells to offset the weekday of the 1st,
 * followed by one cell per day. It binds that list to the GridView through a CalendarAdapter. The
 * arrow buttons change currentMonth and currentYear, send the new "yyyy-MM" string to
 * calendarClickListener, and rebuild the same list in reFreshView. A tapped day is reported as
 * "yyyy-MM-dd", and updataList copies statuses onto matching day cells. initView must run before
 * reFreshView or updataList, because it creates the list and the adapter they use.
 */
package com.torvedor.view.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.SelectCalendarBean;
import com.torvedor.view.calendar.utils.SV;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SelectCalendar extends RelativeLayout {
    private Context context;
    private View view;
    private ViewHolder viewHolder;
    private int currentYear;
    private int currentMonth;
    /**
     * When status is 1, reFreshView stores the new weekday offset in toweek; any other value
     * stores it in fromweek.
     */
    private int status = 0;
    private List<SelectCalendarBean> list;
    /**
     * Number of blank cells placed before day 1, taken from CalendarUtils.getWeek; -1 means no
     * offset is known and no padding is added.
     */
    private int week = -1;
    private int fromweek = -1;
    private int toweek = -1;
    private SaveData fromData;
    private SaveData toData;
    private OnCalendarClickListener calendarClickListener;
    private OnCalendarDayClickListener onCalendarDayClickListener;
    /**
     * Caches the child view lookups, kept as the tag of the inflated view so a repeated initView
     * can reuse it instead of searching again.
     */
    static class ViewHolder {
        ImageView calendarUp;
        TextView calendarTime;
        ImageView calendarDown;
        GridView calendarDay;
        TextView tvDayNumbs;

        ViewHolder(View view) {
            calendarUp = (ImageView) view.findViewById(R.id.calendar_up);
            calendarTime = (TextView) view.findViewById(R.id.calendar_time);
            calendarDown = (ImageView) view.findViewById(R.id.calendar_down);
            calendarDay = (GridView) view.findViewById(R.id.calendar_day);
            tvDayNumbs = (TextView) view.findViewById(R.id.tv_tongji_day_numbs);
        }
    }

    private CalendarAdapter calendarAdapter;

    public SelectCalendar(Context context) {
        super(context);
        this.context = context;
    }

    public SelectCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SelectCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setCalendarClickListener(OnCalendarClickListener calendarClickListener) {
        this.calendarClickListener = calendarClickListener;
    }

    public void setOnCalendarDayClickListener(OnCalendarDayClickListener onCalendarDayClickListener) {
        this.onCalendarDayClickListener = onCalendarDayClickListener;
    }

    public void initView(int year, int month) {
        // A fresh list is created on every initView call, and a new adapter is later built on it,
        // so any earlier adapter is dropped.
        list = new ArrayList<>();
        currentYear = year;
        currentMonth = month;
        if (view == null) {
            // Passing this as the root attaches the layout to this view, which inflate then
            // returns; this only happens on the first call.
            view = LayoutInflater.from(context).inflate(R.layout.layout_calendar, this);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SV.show(viewHolder.calendarTime, currentYear + "-" + currentMonth);
        try {
            // If getWeek throws, week keeps its previous value, which is -1 on the first call and
            // so gives no padding.
            week = CalendarUtils.getWeek(new SaveData(currentYear, currentMonth, 1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (week != -1) {
            // For example, if getWeek returns 3, positions 0 to 2 are blank "0" cells and day 1
            // sits at position 3.
            for (int i = 0; i < week; i++) {
                SelectCalendarBean selectCalendarBean = new SelectCalendarBean("0", "1");
                list.add(selectCalendarBean);
            }
        }
        for (int i = 0; i < CalendarUtils.getDayByMonth(currentYear, currentMonth); i++) {
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean(i + 1 + "", "1");
            list.add(selectCalendarBean);
        }
        calendarAdapter = new CalendarAdapter(context, list);
        viewHolder.calendarDay.setAdapter(calendarAdapter);
        viewHolder.calendarDay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly because the adapter was built on this same
                // list.
                SelectCalendarBean selectCalendarBean = list.get(position);
                if (onCalendarDayClickListener != null && selectCalendarBean != null){
                    // Blank padding cells carry day "0" and are ignored.
                    if (!"0".equals(selectCalendarBean.getDay())){
                        String date=currentYear+"-";
                        // Month and day are zero-padded, so month 3 with day "7" gives "-03-07"
                        // after the year.
                        if (currentMonth<10){
                            date+="0"+currentMonth;
                        }else {
                            date+=currentMonth;
                        }
                        if (selectCalendarBean.getDay().length()==1){
                            date+="-0"+selectCalendarBean.getDay();
                        }else {
                            date+="-"+selectCalendarBean.getDay();
                        }
                        onCalendarDayClickListener.clickListener(date);
                    }
                }
            }
        });

        viewHolder.tvDayNumbs.setText("统计天数:"+CalendarUtils.getDayByMonth(currentYear, currentMonth));
        viewHolder.calendarUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping back from month 1 wraps to month 12 of the previous year.
                if (currentMonth != 1) {
                    currentMonth -= 1;
                } else {
                    currentYear -= 1;
                    currentMonth = 12;
                }
                // The listener hears the new month before the grid is rebuilt by reFreshView.
                if (calendarClickListener != null) {
                    String data=currentYear+"-";
                    if (currentMonth<10){
                        data+="0"+currentMonth;
                    }else {
                        data+=currentMonth;
                    }
                    calendarClickListener.clickListener(data);
                }
                reFreshView(viewHolder);
            }
        });
        viewHolder.calendarDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping forward from month 12 wraps to month 1 of the next year.
                if (currentMonth != 12) {
                    currentMonth += 1;
                } else {
                    currentYear += 1;
                    currentMonth = 1;
                }
                if (calendarClickListener != null) {
                    String data=currentYear+"-";
                    if (currentMonth<10){
                        data+="0"+currentMonth;
                    }else {
                        data+=currentMonth;
                    }
                    calendarClickListener.clickListener(data);
                }
                reFreshView(viewHolder);
            }
        });
    }

    public void setCalendarDate() {
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills the existing list in place with clear rather than a new list, so the adapter built
     * in initView keeps seeing the same object; the cell layout matches initView.
     */
    public void reFreshView(ViewHolder viewHolder) {
        SV.show(viewHolder.calendarTime, currentYear + "-" + currentMonth);
        list.clear();
        try {
            week = CalendarUtils.getWeek(new SaveData(currentYear, currentMonth, 1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (week != -1) {
            for (int i = 0; i < week; i++) {
                SelectCalendarBean selectCalendarBean = new SelectCalendarBean("0", "1");
                list.add(selectCalendarBean);
            }
        }
        for (int i = 0; i < CalendarUtils.getDayByMonth(currentYear, currentMonth); i++) {
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean(i + 1 + "", "1");
            list.add(selectCalendarBean);
        }

        // The offset just computed is stored in toweek or fromweek depending on status.
        if (status == 1) {
            toweek = week;
        } else {
            fromweek = week;
        }

        // The adapter is told the new year and month before it redraws.
        calendarAdapter.updata(currentYear, currentMonth);
        calendarAdapter.notifyDataSetChanged();
    }

    public void updataList(List<SelectCalendarBean> errList) {
        // Every cell is compared with every entry of errList by day string; if several entries
        // share a day, the last one wins. Blank "0" cells also match any "0" entry.
        for (SelectCalendarBean good:list){
            for (SelectCalendarBean error:errList){
                if (good.getDay().equals(error.getDay())){
                    good.setStatus(error.getStatus());
                }
            }
        }
        if (calendarAdapter!=null){
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives "yyyy-MM" after each month change.
     */
    public interface OnCalendarClickListener {
        void clickListener(String date);
    }

    /**
     * Receives "yyyy-MM-dd" for a tapped day cell.
     */
    public interface OnCalendarDayClickListener{
        void clickListener(String date);
    }

    public interface CalendarTime {
        void showData(SaveData fromData, SaveData toData);
    }

    private CalendarTime calendarTime;

    public void setOnTimeLisenter(CalendarTime calendarTime) {
        this.calendarTime = calendarTime;
    }
}
