/*
 * Custom payload of an order push: the order number, a numeric status and its display text. All
 * three are read only through getters.
 */
package com.torvedor.entity;

/**
 * 订单类推送的 custom: 订单号和订单状态
 */
public class UMPushAccident {

    private String orderNo;

    /**
     * 订单状态, 照片审核失败时 24 为完成单照片
     */
    private int status;

    private String statusText;

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
