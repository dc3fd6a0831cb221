/*
 * Serializable record of images for one order: the image text, a type code with its display text,
 * an insert time and an enabled state, each with a plain getter and setter.
 */
package com.torvedor.entity;

import java.io.Serializable;

public class PhotoInfo implements Serializable{

    /**
     * 启用状态
     */
    private Boolean enabled;

    /**
     * The field is a Boolean wrapper, so the state can be null as well as true or false; unboxing
     * a null into a boolean throws NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * All images share one string field; any separation into individual images is up to the code
     * that reads it.
     */
    private String imgs;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInsDt() {
        return insDt;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getImgTypeText() {
        return imgTypeText;
    }

    public void setImgTypeText(String imgTypeText) {
        this.imgTypeText = imgTypeText;
    }

    private String orderNo;
    private String insDt;
    /**
     * The int type code and its text label are set independently, and nothing here keeps them in
     * step.
     */
    private int imgType;

    private String imgTypeText;



}
