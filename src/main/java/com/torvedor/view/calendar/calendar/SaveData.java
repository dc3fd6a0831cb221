/*
 * Plain mutable holder of one date, read by CalendarUtils.getWeek to build its date string.
 */
package com.torvedor.view.calendar.calendar;

/**
 * 日历中的一个日期(年、月(1-12)、日)
 */
public class SaveData {
    public int year;
    public int month;
    public int day;

    public SaveData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
