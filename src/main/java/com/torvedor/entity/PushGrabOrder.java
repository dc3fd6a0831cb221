/*
 * Carries a pushed order offer: order number, order type, help type text, address, status, two
 * time strings and the qd flag, each with a plain setter and getter and no logic.
 */
package com.torvedor.entity;

public class PushGrabOrder {


    private int orderType;
    private boolean qd;
    private String orderNo;
    private String helpTypeText;
    /**
     * statusDt and time are both text; nothing here parses, compares or orders them.
     */
    private String statusDt;
    private String time;
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    public void setQd(boolean qd) {
        this.qd = qd;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setHelpTypeText(String helpTypeText) {
        this.helpTypeText = helpTypeText;
    }
    public void setStatusDt(String statusDt) {
        this.statusDt = statusDt;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns the primitive qd flag, which is false until set.
     */
    public boolean getQd() {
        return qd;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getHelpTypeText() {
        return helpTypeText;
    }

    public String getStatusDt() {
        return statusDt;
    }

    public String getTime() {
        return time;
    }

    public String getAddr() {
        return addr;
    }

    public int getStatus() {
        return status;
    }

    private String addr;
    /**
     * status and orderType are primitive ints, so an unset value reads 0 and cannot be told apart
     * from a real 0.
     */
    private int status;
}
