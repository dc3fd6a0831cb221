/*
 * Carries the status and message shared by server replies, with one check per status code.
 * isSuccess is true only for 1, so callers that treat status 4 as success must also test
 * isExpirationMessage.
 */
package com.telvadex.android.base;

/**
 * 服务器返回的公共字段
 */
public class ParentEntity {
    // status: 1 成功, 0 失败, 2 需要车辆签入, 3 异地登录, 4 订单已过期(处理同成功)
    public int status;
    public String message;

    public boolean isSuccess() {
        return status == 1;
    }

    public boolean isSignIn() {
        return status == 2;
    }

    public boolean isLoginOther() {
        return status == 3;
    }

    public boolean isExpirationMessage() {
        return status == 4;
    }
}
