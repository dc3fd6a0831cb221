/*
 * Maps one chat message for an order to the xUtils table orderChat: each @Column field becomes a
 * column with the given name, and the accessors only copy values in and out. The order number is
 * the primary key and is not generated, so the caller must set it before saving, and the table
 * keeps at most one row per order number. Besides the sender's id, name and group, each message
 * has an id, a name and a read flag for four roles: receptionist, distributor, assign user and
 * driver.
 */
package com.torvedor.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * xUtils creates and queries the table under this name, so changing it points the entity at a
 * different table.
 */
@Table(name = "orderChat")
public class OrderReciveChat {


    /**
     * id is an ordinary column and not the key, so the table does not reject duplicate ids.
     */
    @Column(name = "id")
    private String id;

    /**
     * With autoGen false, xUtils never assigns this value, so it must be copied from the order
     * before any save; a second message for an order already stored meets the same key instead of
     * adding a row.
     */
    @Column(isId = true, autoGen = false,name = "orderNo")
    private String orderNo;

    @Column(name = "userId")
    private Integer userId;

    @Column(name = "msg")
    private String msg;

    @Column(name = "msgType")
    private Integer msgType;

    @Column(name = "msgTypeText")
    private String msgTypeText;

    @Column(name = "name")
    private String name;

    @Column(name = "userGroup")
    private Integer userGroup;
    /**
     * insDt and duration are primitive longs, so a message saved without them stores 0 rather than
     * null.
     */
    @Column(name = "insDt")
    private long insDt;
    @Column(name = "duration")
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

    public Integer getRecepRead() {
        return recepRead;
    }

    public void setRecepRead(Integer recepRead) {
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

    public Integer getDistribRead() {
        return distribRead;
    }

    public void setDistribRead(Integer distribRead) {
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

    public Integer getAssignRead() {
        return assignRead;
    }

    public void setAssignRead(Integer assignRead) {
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

    public Integer getDriverRead() {
        return driverRead;
    }

    public void setDriverRead(Integer driverRead) {
        this.driverRead = driverRead;
    }

    /**
     * The whole list is one text column; whatever format the entries use is set by the code that
     * writes it.
     */
    @Column(name = "atList")
    private String atList;

    @Column(name = "receptionistId")
    private String receptionistId;
    @Column(name = "recepName")
    private String recepName;
    /**
     * The read flags are Integer, so null, meaning never set, differs from every number; the class
     * gives the numbers no meaning.
     */
    @Column(name = "recepRead")
    private Integer recepRead;

    @Column(name = "distributorId")
    private String distributorId;
    @Column(name = "distribName")
    private String distribName;
    @Column(name = "distribRead")
    private Integer distribRead;

    @Column(name = "assignUserId")
    private String assignUserId;
    @Column(name = "assignName")
    private String assignName;
    @Column(name = "assignRead")
    private Integer assignRead;

    @Column(name = "userDriverId")
    private String userDriverId;
    @Column(name = "driverName")
    private String driverName;
    @Column(name = "driverRead")
    private Integer driverRead;

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    /**
     * The accessor names follow the boolean bean pattern for a field named isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    private boolean isRead;

    public long getInsDt() {
        return insDt;
    }

    public void setInsDt(long insDt) {
        this.insDt = insDt;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
