/*
 * Date helpers for a month grid.
 */
package com.torvedor.view.calendar.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历计算
 */
public class CalendarUtils {

    /**
     * 该日期是星期几: 0 星期日 ... 6 星期六, 即月历第一行前面的空格数
     */
    public static int getWeek(SaveData data) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        // Strict parsing throws ParseException for an impossible date, such as day 30 of month 2,
        // rather than rolling it over.
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(data.year + "-" + data.month + "-" + data.day));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 某年某月(1-12)的天数
     */
    public static int getDayByMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Month is shifted to 0-based and set to day 1; month 2 of a leap year then yields 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
