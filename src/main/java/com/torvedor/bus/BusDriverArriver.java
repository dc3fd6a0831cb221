package com.torvedor.bus;

/**
 * 发送到达通知
 */
public class BusDriverArriver {
    /**
     * Arrival notice for one order. from is a String, not a boolean, so receivers compare it
     * against the text "yes" or "no".
     */
    public String orderNo;//订单号
    public String msg;//到达通知：已到达救援地点，准备上车；已到达。等待救援起点拖车;等待目的地拖车
    public String from;//yes from order_progress, no from other

    /**
     * Stores the three references as given; none is checked, so any of them may be null.
     */
    public BusDriverArriver(String orderNo, String msg, String from) {
        this.orderNo = orderNo;
        this.msg = msg;
        this.from = from;
    }
}
