/*
 * One calendar cell: day is fixed at construction, and only status can change afterwards.
 */
package com.torvedor.entity;

/**
 * 日历中的一天: day 为日期("0" 为补位格), status 为该天的统计状态("1" 正常)
 */
public class SelectCalendarBean {
    private String day;
    private String status;

    public SelectCalendarBean(String day, String status) {
        this.day = day;
        this.status = status;
    }

    public String getDay() {
        return day;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only mutable field, so a cell can be re-marked in place.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
