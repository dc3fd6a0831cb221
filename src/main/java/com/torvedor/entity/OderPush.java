/*
 * Carries one order's values as a Serializable holder with a getter and setter per field and no
 * logic. The fields have no access modifier, so any class in the same package can read and write
 * them directly, bypassing the setters.
 */
package com.torvedor.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and forms serialized earlier then fail to read back.
 */
public class OderPush implements Serializable {

    String orderNo;

    String cancelInfo;

    int index;

    String helpTypeText;

    String custCarPlate;

    String custCarDescr;

    String addr;

    /**
     * nowDt and lastDt are stored exactly as given; nothing here compares, orders or converts
     * them.
     */
    long nowDt;

    long lastDt;

    int ordertype;


    String orderMark;

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getHelpTypeText() {
        return helpTypeText;
    }

    public void setHelpTypeText(String helpTypeText) {
        this.helpTypeText = helpTypeText;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public long getNowDt() {
        return nowDt;
    }

    public void setNowDt(long nowDt) {
        this.nowDt = nowDt;
    }

    public long getLastDt() {
        return lastDt;
    }

    public void setLastDt(long lastDt) {
        this.lastDt = lastDt;
    }

    public String getCustCarPlate() {
        return custCarPlate;
    }

    public void setCustCarPlate(String custCarPlate) {
        this.custCarPlate = custCarPlate;
    }

    public String getCustCarDescr() {
        return custCarDescr;
    }

    public void setCustCarDescr(String custCarDescr) {
        this.custCarDescr = custCarDescr;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
