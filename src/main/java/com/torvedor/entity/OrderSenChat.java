/*
 * A plain chat-message bean for an order with the same fields as the stored chat entity, but
 * without a table mapping, insDt or an in-memory read flag. Its id is an Integer rather than a
 * String, and the four role read flags are Strings rather than Integers. The accessors only copy
 * values, so moving data between this class and the stored entity needs an explicit conversion of
 * the id and the read flags.
 */
package com.torvedor.entity;

public class OrderSenChat {


    /**
     * The Integer id is null until set, while the primitive duration below reads 0 when unset.
     */
    private Integer id;
    private String orderNo;
    private Integer userId;
    private String msg;
    private Integer msgType;
    private String msgTypeText;
    private String name;
    private Integer userGroup;
    private long duration;

    public String getReceptionistId() {
        return receptionistId;
    }

    public void setReceptionistId(String receptionistId) {
        this.receptionistId = receptionistId;
    }

    public String getRecepName() {
        return recepName;
    }

    public void setRecepName(String recepName) {
        this.recepName = recepName;
    }

    public String getRecepRead() {
        return recepRead;
    }

    public void setRecepRead(String recepRead) {
        this.recepRead = recepRead;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDistribName() {
        return distribName;
    }

    public void setDistribName(String distribName) {
        this.distribName = distribName;
    }

    public String getDistribRead() {
        return distribRead;
    }

    public void setDistribRead(String distribRead) {
        this.distribRead = distribRead;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public String getAssignName() {
        return assignName;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public String getAssignRead() {
        return assignRead;
    }

    public void setAssignRead(String assignRead) {
        this.assignRead = assignRead;
    }

    public String getUserDriverId() {
        return userDriverId;
    }

    public void setUserDriverId(String userDriverId) {
        this.userDriverId = userDriverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverRead() {
        return driverRead;
    }

    public void setDriverRead(String driverRead) {
        this.driverRead = driverRead;
    }

    /**
     * Each role has an id, a display name and a read flag, grouped by the field prefixes below.
     */
    private String receptionistId;
    private String recepName;
    /**
     * Read flags are strings here; converting them to the stored entity's Integer flags means
     * parsing, which throws NumberFormatException on non-numeric text.
     */
    private String recepRead;

    private String distributorId;
    private String distribName;
    private String distribRead;

    private String assignUserId;
    private String assignName;
    private String assignRead;

    private String userDriverId;
    private String driverName;
    private String driverRead;

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    /**
     * The whole list is held as one string, matching the single text column of the stored entity.
     */
    private String atList;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Integer getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(Integer userGroup) {
        this.userGroup = userGroup;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeText() {
        return msgTypeText;
    }

    public void setMsgTypeText(String msgTypeText) {
        this.msgTypeText = msgTypeText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
