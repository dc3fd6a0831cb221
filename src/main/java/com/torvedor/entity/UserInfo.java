/*
 * Logged-in user from the login reply. Requests such as those in the accident fragments send
 * loginToken back. tokenTime and tokenExpire give the token's issue time and its lifetime in
 * seconds. sysitemTime is the only settable field and holds the local save time.
 */
package com.torvedor.entity;

/**
 * 登录用户信息(登录接口返回的user)
 */
public class UserInfo {
    private int userId;
    private String loginToken;
    private String userNick;
    private String userNm;
    /**
     * An int flag, not a boolean; its values are not interpreted here.
     */
    private int isDealer;
    private String dealerId;
    private String checkDaily;
    private String parentDealerId;
    private String tokenTime;   //登录时间 yyyy-MM-dd HH:mm:ss
    private int tokenExpire;    //token有效秒数
    private long sysitemTime;   //本地保存登录的时间

    public int getUserId() {
        return userId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserNm() {
        return userNm;
    }

    public int getIsDealer() {
        return isDealer;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getCheckDaily() {
        return checkDaily;
    }

    public String getParentDealerId() {
        return parentDealerId;
    }

    public String getTokenTime() {
        return tokenTime;
    }

    public int getTokenExpire() {
        return tokenExpire;
    }

    public long getSysitemTime() {
        return sysitemTime;
    }

    public void setSysitemTime(long sysitemTime) {
        this.sysitemTime = sysitemTime;
    }
}
