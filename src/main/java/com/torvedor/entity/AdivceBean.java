/*
 * Response shape for the list of advice types. Status and message describe the call, and data
 * lists the types, each an id paired with a display name.
 */
package com.torvedor.entity;

import java.util.List;

/**
 * 意见类型列表 (/driver/order/advice-type.htm)
 */
public class AdivceBean {
    private int status;
    private String message;
    private List<AdivceType> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AdivceType> getData() {
        return data;
    }

    /**
     * 一种意见类型
     */
    public static class AdivceType {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
