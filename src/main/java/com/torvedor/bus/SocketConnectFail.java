/*
 * Holds one failure-type string behind a getter and setter; it stays null until setFailType runs.
 */
package com.torvedor.bus;

public class SocketConnectFail {
    private String failType ;//-1创建失败，0配置无效，1配置失败

    public String getFailType() {
        return failType;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }
}
