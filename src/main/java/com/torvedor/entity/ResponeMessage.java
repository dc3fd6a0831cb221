/*
 * Response carrying only a status code and a message, for calls that return no data.
 */
package com.torvedor.entity;

/**
 * 通用返回信息
 */
public class ResponeMessage {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
