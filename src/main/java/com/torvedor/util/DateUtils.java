/*
 * Formats and parses dates with shared SimpleDateFormat patterns in the default time zone. The
 * helpers turn epoch milliseconds into date strings and take minute gaps or day-of-month from
 * "yyyy-MM-dd HH:mm:ss" text. They also find the first and last day of a month. Any parse failure
 * returns 0 instead of throwing.
 */
package com.torvedor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * SimpleDateFormat keeps parse state inside itself, so calls made at the same time from
     * several threads need outside synchronization.
     */
    private static SimpleDateFormat sdAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat sdSimpleAll = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat sdYear = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdMonth = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat sdHour = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat df = new SimpleDateFormat();
    private static SimpleDateFormat sdYearMonth = new SimpleDateFormat("yyyy-MM");


    public static String getYearMoth() {
        return sdYearMonth.format(new Date());
    }

    public static String parseYearMothDay(long million) {
        return sdYear.format(new Date(million));
    }
    /**
     * 获取 yyyy-MM格式时间
     * @param million
     * @return
     */
    public static String parseYearMoth(long million) {
        return sdYearMonth.format(new Date(million));
    }
    /**
     * 时间相差
     * 
     * @param start
     * @param end
     * @return 相差分钟
     */
    public static long getDatePoor(String start, String end) {

        Date startdata;

        Date enddata;
        try {
            startdata = sdAll.parse(start);
            enddata = sdAll.parse(end);

            long millisDiff = enddata.getTime() - startdata.getTime();

            // Integer division drops partial minutes: a gap of 119999 ms gives 1. An end earlier
            // than the start gives a negative count.
            long minuteDiff = millisDiff / (1000 * 60);
            return minuteDiff;
        } catch (Exception e) {
        }
        // If either string fails to parse the result is 0, the same value as two equal times.
        return 0;
    }
    /**
     * 获取日期日
     * @param date
     * @return
     */
    public static int getDay(String date) {
        try {
			Date d = sdAll.parse(date);
			Calendar cal = Calendar.getInstance();
			  cal.setTime(d);
			return cal.get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
		}
		// No real day of the month is 0, so 0 marks text that could not be parsed.
		return 0;
    }


    /**
     * 获取当前月份的第一天
     *
     * @param millis 毫秒数
     * @return
     */
    public static String getFirstDay(long millis) {
        Calendar cale = Calendar.getInstance();
        cale.setTimeInMillis(millis);
        Date theDate = cale.getTime();


        GregorianCalendar gcFirst = (GregorianCalendar) Calendar.getInstance();
        gcFirst.setTime(theDate);
        // Only the day changes; the year and month from millis stay as they were.
        gcFirst.set(Calendar.DAY_OF_MONTH, 1);
        String day_first = sdYear.format(gcFirst.getTime());

        return day_first;


    }

    /**
     * 获取当前月份的最后一天
     *
     * @param millis 毫秒数
     * @return
     */
    public static String getLastDay(long millis) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(millis);
        // Adding a month, setting day 1 and then stepping back one day always ends on the last day
        // of the original month. From January 31, adding a month gives the end of February, day 1
        // gives February 1, and one day back gives January 31.
        ca.add(Calendar.MONTH, 1);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.add(Calendar.DAY_OF_MONTH, -1);

        String day_last = sdYear.format(ca.getTime());

        return day_last;
    }

    /**
     * 获取当前时间值
     *
     * @param filter "mm"、"HHmm"
     * @param date   当前时间
     * @return
     */
    public static int getTimeInt(String filter, long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(filter);
        String time = sdf.format(new Date(date));
        // The formatted digits are parsed as one number, so "HHmm" at 09:05 gives "0905", which
        // becomes 905. A pattern that produces non-digits throws NumberFormatException.
        return Integer.parseInt(time);
    }

}
