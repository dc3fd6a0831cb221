/*
 * Holds the details of one order as a mutable bean: each value sits in its own field and is read
 * and written through plain accessors, with no validation, defaults or derived values. Because the
 * class is Serializable, Java serialization writes every non-transient field, including the
 * package-private ones, whether or not the field has accessors. Most values are kept as text, even
 * coordinates and times such as arriveDt, acceptDt and insDt. nowDt and lastDt are long and
 * istrail is int, so those read 0 rather than null until they are set.
 */
package com.torvedor.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes instances serialized before the change unreadable.
 */
public class OrderDetailInfo implements Serializable {
    /**
     * These fields have no access modifier, so other classes in com.torvedor.entity can read and
     * write them directly without the setters; appointment and insDt are the only private fields.
     */
    String orderNo;
    String custName;
    String custPhone;
    String helpTypeText;
    String helpTypeCode;
    String dealerId;
    String insurId;
    /**
     * nowDt and lastDt are numeric longs while the other time values are strings; the class never
     * compares or converts them, so their unit is whatever the filling code uses.
     */
    long nowDt;
    String addr;
    /**
     * Coordinates are stored as strings, and the help, arrive, actual-help and destination pairs
     * all follow this, so a caller that needs numbers must parse them and handle null or malformed
     * text itself.
     */
    String helpAddrLng;
    String helpAddrLat;
    String custCarDescr;
    String insurName;
    String dealerProviderName;
    String destPhone;

    public String getPhoneDt() {
        return phoneDt;
    }

    public void setPhoneDt(String phoneDt) {
        this.phoneDt = phoneDt;
    }

    /**
     * Field declarations are scattered between accessor pairs; Java ignores member order, so a
     * field may appear before or after its getter and setter.
     */
    String phoneDt;

    public String getArrivePics() {
        return arrivePics;
    }

    public void setArrivePics(String arrivePics) {
        this.arrivePics = arrivePics;
    }

    /**
     * One string rather than a collection; any splitting into several pictures is left to the code
     * that reads it.
     */
    String arrivePics;
    public String getArriveLng() {
        return arriveLng;
    }

    public void setArriveLng(String arriveLng) {
        this.arriveLng = arriveLng;
    }

    public String getArriveLat() {
        return arriveLat;
    }

    public void setArriveLat(String arriveLat) {
        this.arriveLat = arriveLat;
    }

    public String getArriveDt() {
        return arriveDt;
    }

    public void setArriveDt(String arriveDt) {
        this.arriveDt = arriveDt;
    }

    String arriveLng;
    String arriveLat;
    String arriveDt;

    public String getFactoryRecommId() {
        return factoryRecommId;
    }

    public void setFactoryRecommId(String factoryRecommId) {
        this.factoryRecommId = factoryRecommId;
    }

    String factoryRecommId;

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    String payMode;

    public String getVehLicenseImg() {
        return vehLicenseImg;
    }

    public void setVehLicenseImg(String vehLicenseImg) {
        this.vehLicenseImg = vehLicenseImg;
    }

    /**
     * The vehicle licence image is a single string, like the arrival pictures; nothing here checks
     * its form.
     */
    String vehLicenseImg;
    String acceptDt;

    public void setAcceptDt(String acceptDt) {
        this.acceptDt = acceptDt;
    }

    public String getAcceptDt() {
        return acceptDt;
    }

    private String appointment;
    private String insDt;

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getInsDt() {
        return insDt;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public void setOne_price(String one_price) {
        this.one_price = one_price;
    }

    public String getOne_price() {
        return one_price;
    }

    /**
     * The price is held as text, so this class does no rounding or arithmetic; a caller that needs
     * an amount must parse it.
     */
    String one_price;

    public void setDealerProviderName(String dealerProviderName) {
        this.dealerProviderName = dealerProviderName;
    }

    public String getDealerProviderName() {
        return dealerProviderName;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getCaseCode() {
        return caseCode;
    }

    String caseCode;

    public void setCustCarPlate(String custCarPlate) {
        this.custCarPlate = custCarPlate;
    }

    public String getCustCarPlate() {
        return custCarPlate;
    }

    String custCarPlate;

    String actualHelpLng;//实际故障位置
    /**
     * This is the latitude partner of actualHelpLng; the two are set separately, so one may be
     * null while the other holds a value.
     */
    String actualHelpLat;

    public void setActualHelpLng(String actualHelpLng) {
        this.actualHelpLng = actualHelpLng;
    }

    public String getActualHelpLng() {
        return actualHelpLng;
    }

    public void setActualHelpLat(String actualHelpLat) {
        this.actualHelpLat = actualHelpLat;
    }

    public String getActualHelpLat() {
        return actualHelpLat;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDestPhone() {
        return destPhone;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getInsurName() {
        return insurName;
    }

    public void setInsurName(String insurName) {
        this.insurName = insurName;
    }

    public String getHelpAddrLng() {
        return helpAddrLng;
    }

    public void setHelpAddrLng(String helpAddrLng) {
        this.helpAddrLng = helpAddrLng;
    }

    public String getInsurId() {
        return insurId;
    }

    public void setInsurId(String insurId) {
        this.insurId = insurId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    String driverId;

    public String getHelpTypeText() {
        return helpTypeText;
    }

    public void setHelpTypeText(String helpTypeText) {
        this.helpTypeText = helpTypeText;
    }

    String billingType;

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public String getHelpAddrLat() {
        return helpAddrLat;
    }

    public void setHelpAddrLat(String helpAddrLat) {
        this.helpAddrLat = helpAddrLat;
    }

    public String getCustCarDescr() {
        return custCarDescr;
    }

    public void setCustCarDescr(String custCarDescr) {
        this.custCarDescr = custCarDescr;
    }

    public String getDestAddr() {
        return destAddr;
    }

    public void setDestAddr(String destAddr) {
        this.destAddr = destAddr;
    }

    /**
     * The destination address, user, phone and coordinates are separate fields, and nothing keeps
     * them consistent with each other.
     */
    String destAddr;

    public String getHelpTypeCode() {
        return helpTypeCode;
    }

    public void setHelpTypeCode(String helpTypeCode) {
        this.helpTypeCode = helpTypeCode;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDestUser() {
        return destUser;
    }

    public void setDestUser(String destUser) {
        this.destUser = destUser;
    }

    String destUser;

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    String orderMark;

    public String getDestAddrLat() {
        return destAddrLat;
    }

    public void setDestAddrLat(String destAddrLat) {
        this.destAddrLat = destAddrLat;
    }

    public String getDestAddrLng() {
        return destAddrLng;
    }

    public void setDestAddrLng(String destAddrLng) {
        this.destAddrLng = destAddrLng;
    }

    String destAddrLat;
    String destAddrLng;

    public long getNowDt() {
        return nowDt;
    }

    public void setNowDt(long nowDt) {
        this.nowDt = nowDt;
    }

    /**
     * lastDt is a primitive long, so an unset value reads 0 and cannot be told apart from a real
     * zero when it is compared with nowDt.
     */
    public long getLastDt() {
        return lastDt;
    }

    public void setLastDt(long lastDt) {
        this.lastDt = lastDt;
    }

    long lastDt;

    public String getDriverComeTime() {
        return driverComeTime;
    }

    public void setDriverComeTime(String driverComeTime) {
        this.driverComeTime = driverComeTime;
    }

    String driverComeTime;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Status is free text; the class defines no allowed values or transitions.
     */
    String status;

    /**
     * istrail has a getter but no setter, so it keeps its default 0 unless code in the same
     * package writes the field directly or deserialization restores it.
     */
    public int getIstrail() {
        return istrail;
    }

    int istrail;

}
