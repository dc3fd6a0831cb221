/*
 * Response to registering a call: a status code, a message, and the call number as a string in
 * data.
 */
package com.torvedor.entity;

/**
 * 登记通话的返回: data 为本次通话的编号(callId), 通话结束后随通话时间一起上报
 */
public class CallNetPhone {
    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
