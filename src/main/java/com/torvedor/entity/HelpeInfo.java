/*
 * Response for rescue types. data maps each type code to its name, and status and message describe
 * the call.
 */
package com.torvedor.entity;

import java.util.Map;

/**
 * 救援类型: data 为 类型代码 -> 类型名称
 */
public class HelpeInfo {
    private int status;
    private String message;
    private Map<String, String> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }
}
