/*
 * Holds only the number of a modified order, and has no setter.
 */
package com.torvedor.bus;

/**
 * 订单被修改的推送(custom), 当前订单界面据此刷新
 */
public class ModifyDoOrder {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
