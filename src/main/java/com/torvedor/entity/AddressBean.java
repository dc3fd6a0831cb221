/*
 * Serializable value for one place: coordinates, a title, detail text, and province, city and
 * district names. The full constructor fills every field except oldLocation, which stays false.
 * The empty constructor leaves all fields at their defaults for the setters to fill.
 */
package com.torvedor.entity;

import java.io.Serializable;

/**
 * 一个地点: 经纬度, 名称(title), 详细地址(text), 省市区. 聊天里的位置消息是它的JSON
 */
public class AddressBean implements Serializable {
    private double longitude;
    private double latitude;
    private String title;
    private String text;
    private String cityName;
    private String provName;
    private String adName;
    /**是否为历史地址**/
    private boolean oldLocation;

    /**
     * Leaves the coordinates at 0 and the strings null, so an unset position looks the same as
     * 0,0.
     */
    public AddressBean() {
    }

    /**
     * Arguments take longitude first, then latitude.
     */
    public AddressBean(double longitude, double latitude, String title, String text, String cityName, String provName, String adName) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
        this.cityName = cityName;
        this.provName = provName;
        this.adName = adName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public boolean isOldLocation() {
        return oldLocation;
    }
}
