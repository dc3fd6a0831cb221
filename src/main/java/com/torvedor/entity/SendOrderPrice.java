/*
 * Response holding the price worked out for sending an order. The price is a string nested in
 * data, beside status and message.
 */
package com.torvedor.entity;

/**
 * 发单计算的价格
 */
public class SendOrderPrice {
    private int status;
    private String message;
    private PriceEntity data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PriceEntity getData() {
        return data;
    }

    public static class PriceEntity {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
