/*
 * Holds one order as a flat set of fields that the xUtils database layer maps to the
 * CacheOrderInfo table, keyed by orderNo. Fields with @Column become table columns; the others,
 * such as the fee breakdown, audit notes and one-price flags, stay on the object and in its Java
 * serialized form but have no column in that mapping. Every getter and setter only reads or writes
 * its field, with no checks or conversions, so prices, coordinates and times stay as the text they
 * were given. Many fields are also public, so callers can skip the accessors and still change the
 * same state.
 */
package com.torvedor.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * xUtils takes the table name from this string for create, query and save, not from the class
 * name, so renaming the class leaves the stored table as it is.
 */
@Table(name = "CacheOrderInfo")
public class CacheOrderInfo implements Serializable {

    /**
     * Primary key with autoGen false, so xUtils does not generate it and the caller must set
     * orderNo before saving; two objects with the same orderNo address the same row.
     */
    @Column(name = "orderNo", isId = true, autoGen = false)
    public String orderNo;
    /**
     * 救援类型
     */
    @Column(name = "helpTypeCode")
    private String helpTypeCode;

    /**
     * Mapped column, unlike driverMark below, so this mark survives a reload from the table while
     * driverMark does not.
     */
    @Column(name = "orderMark")
    private String orderMark;//标记

    /**
     * Reads driverMark, which is declared further down; Java lets a method use a field declared
     * later in the class body, so field order here has no effect on behaviour.
     */
    public String getDriverMark() {
        return driverMark;
    }

    public void setDriverMark(String driverMark) {
        this.driverMark = driverMark;
    }

    private String onePriceVerify;//一口价是否已经核实（01待核实；02已核实；空白没有一口价）

    public String getOnePriceVerify() {
        return onePriceVerify;
    }

    public void setOnePriceVerify(String onePriceVerify) {
        this.onePriceVerify = onePriceVerify;
    }

    /**
     * Kept as a String, so the two-decimal precision noted beside it depends on whoever set it;
     * nothing here rounds or parses the value, and it is not a mapped column.
     */
    private String exceedPricePerMile;//超公里标准（带小数的公里数->精确到2位小数）

    public String getExceedPricePerMile() {
        return exceedPricePerMile;
    }

    public void setExceedPricePerMile(String exceedPricePerMile) {
        this.exceedPricePerMile = exceedPricePerMile;
    }

    private String invoiceStatus;//开票状态
    private String priceCalcFormula;//费用计算公式

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getPriceCalcFormula() {
        return priceCalcFormula;
    }

    public void setPriceCalcFormula(String priceCalcFormula) {
        this.priceCalcFormula = priceCalcFormula;
    }

    private String driverMark;//是否拍摄调解卡（01已拍摄；02未拍摄）
    private String auditPicStatus;//图片审核状态
    private String auditPicNote;//图片审核原因
    /**
     * Display text set separately from auditPicStatus; nothing here keeps the code and its text in
     * step, so updating one leaves the other as it was.
     */
    private String auditPicStatusText;//图片审核状态描述

    public String getAuditPicStatus() {
        return auditPicStatus;
    }

    public void setAuditPicStatus(String auditPicStatus) {
        this.auditPicStatus = auditPicStatus;
    }

    public String getAuditPicNote() {
        return auditPicNote;
    }

    public void setAuditPicNote(String auditPicNote) {
        this.auditPicNote = auditPicNote;
    }

    public String getAuditPicStatusText() {
        return auditPicStatusText;
    }

    public void setAuditPicStatusText(String auditPicStatusText) {
        this.auditPicStatusText = auditPicStatusText;
    }

    private String roadFeeImgs;

    public String getRoadFeeImgs() {
        return roadFeeImgs;
    }

    public void setRoadFeeImgs(String roadFeeImgs) {
        this.roadFeeImgs = roadFeeImgs;
    }

    /**
     * Display text for payMode, set on its own and not mapped to a column, so after a reload
     * payMode is present while this is null.
     */
    private String payModeText;

    public String getPayModeText() {
        return payModeText;
    }

    public void setPayModeText(String payModeText) {
        this.payModeText = payModeText;
    }

    public String getHelpTypeCode() {
        return helpTypeCode;
    }

    public void setHelpTypeCode(String helpTypeCode) {
        this.helpTypeCode = helpTypeCode;
    }

    /**
     * A mapped int column that is not the key; as a primitive it reads 0 when never set, which
     * cannot be told apart from a real 0.
     */
    @Column(name = "id")
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 客户姓名
     */
    @Column(name = "custName")
    private String custName;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * 拖车次数(可取消的情况下)
     */
    @Column(name = "bill")
    private String bill;
    /**
     * Public and mapped, so code may assign custCarPlate directly or through setCustCarPlate with
     * the same effect.
     */
    @Column(name = "custCarPlate")
    public String custCarPlate;
    /**
     * 订单状态
     */
    @Column(name = "status")
    public String status;
    /**
     * 是否活跃的
     */
    @Column(name = "isActive")
    public Boolean isActive;

    public String getCustCarPlate() {
        return custCarPlate;
    }

    public void setCustCarPlate(String custCarPlate) {
        this.custCarPlate = custCarPlate;
    }

    /**
     * Returns the status code exactly as stored; this class never translates codes into meanings
     * or checks that a code is known.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 单价（元/公里）
     */
    @Column(name = "one_price")
    public String one_price;
    /**
     * 计费类型（01 按公里收费 02 一口价收费）
     */
    @Column(name = "billingType")
    public String billingType;
    /**
     * 服务商ID
     */
    @Column(name = "dealerProviderId")
    private int dealerProviderId;
    /**
     * 服务商名称
     */
    @Column(name = "dealerProviderName")
    public String dealerProviderName;

    /**
     * billingType and one_price are independent fields; choosing per-km or one-price billing here
     * does not clear or change one_price.
     */
    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    /**
     * The accessor pair keeps the underscore of one_price in its name, so property-name based
     * tools see the name one_price rather than onePrice.
     */
    public String getOne_price() {
        return one_price;
    }

    public void setOne_price(String one_price) {
        this.one_price = one_price;
    }

    public String getDealerProviderName() {
        return dealerProviderName;
    }

    public void setDealerProviderName(String dealerProviderName) {
        this.dealerProviderName = dealerProviderName;
    }

    /**
     * 驾驶员ID
     */
    @Column(name = "driverId")
    private String driverId;
    /**
     * 保险公司ID
     */
    @Column(name = "insurId")
    private String insurId;
    /**
     * 保险公司名称
     */
    @Column(name = "insurName")
    private String insurName;
    /**
     * 保险公司图标（绝对url地址）
     */
    @Column(name = "insurImage")
    private String insurImage;
    /**
     * 4S店ID
     */
    @Column(name = "dealerId")
    private String dealerId;
    /**
     * Mapped column, kept apart from dealerId; setting one does not touch the other.
     */
    @Column(name = "factoryRecommId")
    private String factoryRecommId;//推荐经销商ID

    public String getFactoryRecommId() {
        return factoryRecommId;
    }

    public void setFactoryRecommId(String factoryRecommId) {
        this.factoryRecommId = factoryRecommId;
    }

    /**
     * 订单编号
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * orderNo is the primary key, so changing it on an object that was loaded from the table makes
     * a later save address a different row from the one it came from.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Mapped separately from orderNo and is not a key, so duplicate values across rows are not
     * prevented by this class.
     */
    @Column(name = "insurOrderNo")
    private String insurOrderNo;
    /**
     * 案件号
     */
    @Column(name = "caseCode")
    public String caseCode;
    /**
     * 事故类型
     */
    @Column(name = "accidentType")
    private String accidentType;
    @Column(name = "custCarDescr")
    private String custCarDescr;
    /**
     * A single String column for the licence image; it holds whatever reference the caller stores
     * and is not validated here.
     */
    @Column(name = "vehLicenseImg")
    private String vehLicenseImg;
    /**
     * 联系人
     */
    @Column(name = "contactType")
    private String contactType;

    /**
     * Contact type is free text here; the class applies no list of allowed values.
     */
    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    /**
     * The VIN is stored as given, with no length or format check.
     */
    @Column(name = "custCarVin")
    private String custCarVin;
    /**
     * 客户电话
     */
    @Column(name = "custPhone")
    public String custPhone;
    /**
     * 目的地人员
     */
    @Column(name = "destUser")
    private String destUser;
    /**
     * 目的地电话
     */
    @Column(name = "destPhone")
    private String destPhone;
    /**
     * Both customer labels are mapped columns, read and written independently of each other.
     */
    @Column(name = "riskCustomerLabel")
    private String riskCustomerLabel;//风险标签
    @Column(name = "sensitiveCustomerLabel")
    private String sensitiveCustomerLabel;//敏感标签

    public String getCustCarVin() {
        return custCarVin;
    }

    public void setCustCarVin(String custCarVin) {
        this.custCarVin = custCarVin;
    }

    public String getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(String accidentType) {
        this.accidentType = accidentType;
    }

    public String getSensitiveCustomerLabel() {
        return sensitiveCustomerLabel;
    }

    public void setSensitiveCustomerLabel(String sensitiveCustomerLabel) {
        this.sensitiveCustomerLabel = sensitiveCustomerLabel;
    }

    public String getRiskCustomerLabel() {
        return riskCustomerLabel;
    }

    public void setRiskCustomerLabel(String riskCustomerLabel) {
        this.riskCustomerLabel = riskCustomerLabel;
    }

    /**
     * 事故发生地址
     */
    @Column(name = "addr")
    public String addr;
    /**
     * 事故发生地址的纬度
     */
    @Column(name = "helpAddrLat")
    public String helpAddrLat;
    /**
     * 事故发生地址的经度
     */
    @Column(name = "helpAddrLng")
    public String helpAddrLng;
    /**
     * 目的地址
     */
    @Column(name = "destAddr")
    public String destAddr;
    /**
     * 目的地址纬度
     */
    @Column(name = "destAddrLat")
    public String destAddrLat;
    /**
     * Coordinates are Strings, so any map or distance math must parse them first, and an empty or
     * malformed value only fails at that parse.
     */
    @Column(name = "destAddrLng")//目的地址的经度
    public String destAddrLng;
    /**
     * Boxed Long, so it is null until set; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    @Column(name = "nowDt")
    public Long nowDt;//分配当前时间（作用：时间轴中间显示）
    /**
     * 预住时间
     */
    @Column(name = "arriveDt")
    public String arriveDt;//预计到达时间（时间轴中间显示）
    /**
     * 到达时间取照片以","隔开
     */
    @Column(name = "arrivePics")
    public String arrivePics;
    /**
     * Arrival coordinates are kept apart from helpAddrLat/helpAddrLng and
     * actualHelpLat/actualHelpLng; the three pairs are set independently.
     */
    @Column(name = "arriveLat")
    public String arriveLat;
    @Column(name = "arriveLng")
    public String arriveLng;
    /**
     * 电话汇访情报
     */
    @Column(name = "phoneDt")
    public String phoneDt;
    /**
     * 结单（04-已完成,结单，10000-终止，结束）
     */
    @Column(name = "statusDt")
    public String statusDt;
    /**
     * 保单状态描述
     */
    @Column(name = "appointment")
    public String appointment;
    /**
     * 新单
     */
    @Column(name = "insDt")
    public String insDt;
    /**
     * 是否拖车0：否 1是
     */
    @Column(name = "wheels")
    private String wheels;
    /**
     * 是否拖车文字描述
     */
    @Column(name = "istrail")
    public int istrail;

    /**
     * istrail is a primitive int column, so an unset value reads 0 and is indistinguishable from
     * an explicit 0.
     */
    public int getIstrail() {
        return istrail;
    }

    public void setIstrail(int istrail) {
        this.istrail = istrail;
    }

    /**
     * 实际救援地址经度
     */
    @Column(name = "actualHelpLng")
    private String actualHelpLng;
    /**
     * 实际救援地址纬度
     */
    @Column(name = "actualHelpLat")
    private String actualHelpLat;
    /**
     * 接车时间
     */
    @Column(name = "driverComeTime")
    private String driverComeTime;
    /**
     * 订单最后的更新时间戳(毫秒)--用来判断缓存数据是否需要更新
     */
    @Column(name = "lastDt")
    private Long lastDt;
    /**
     * 不允许救援车队在以下情景发确认短信给车主报拍照（有保单赔付报价、自修、现场修车、取走、索赔单案件、提前核实费用）
     */
    @Column(name = "noCustSmsNotice")
    private String noCustSmsNotice;

    public String getDestUser() {
        return destUser;
    }

    public void setDestUser(String destUser) {
        this.destUser = destUser;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    /**
     * 接单时间
     */
    @Column(name = "acceptDt")
    private String acceptDt;
    @Column(name = "acceptTime")
    private String acceptTime;

    /**
     * acceptTime and acceptDt are two separate mapped Strings; setting one does not fill the
     * other.
     */
    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getInsurId() {
        return insurId;
    }

    public void setInsurId(String insurId) {
        this.insurId = insurId;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    /**
     * Returns the primitive dealerProviderId, so an order with no provider set reports 0.
     */
    public int getDealerProviderId() {
        return dealerProviderId;
    }

    public void setDealerProviderId(int dealerProviderId) {
        this.dealerProviderId = dealerProviderId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getAcceptDt() {
        return acceptDt;
    }

    public void setAcceptDt(String acceptDt) {
        this.acceptDt = acceptDt;
    }

    public String getInsurOrderNo() {
        return insurOrderNo;
    }

    public void setInsurOrderNo(String insurOrderNo) {
        this.insurOrderNo = insurOrderNo;
    }

    public String getCustCarDescr() {
        return custCarDescr;
    }

    public void setCustCarDescr(String custCarDescr) {
        this.custCarDescr = custCarDescr;
    }

    public String getVehLicenseImg() {
        return vehLicenseImg;
    }

    public void setVehLicenseImg(String vehLicenseImg) {
        this.vehLicenseImg = vehLicenseImg;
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

    /**
     * Stored as a String with no parsing here; callers decide how to read the value.
     */
    public String getNoCustSmsNotice() {
        return noCustSmsNotice;
    }

    public void setNoCustSmsNotice(String noCustSmsNotice) {
        this.noCustSmsNotice = noCustSmsNotice;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getStatusDt() {
        return statusDt;
    }

    public void setStatusDt(String statusDt) {
        this.statusDt = statusDt;
    }

    /**
     * wheels is a String, so a check for the towing flag compares text, for example
     * "1".equals(getWheels()), which also returns false instead of throwing when wheels is null.
     */
    public String getWheels() {
        return wheels;
    }

    public void setWheels(String wheels) {
        this.wheels = wheels;
    }

    public String getActualHelpLng() {
        return actualHelpLng;
    }

    public void setActualHelpLng(String actualHelpLng) {
        this.actualHelpLng = actualHelpLng;
    }

    public String getActualHelpLat() {
        return actualHelpLat;
    }

    public void setActualHelpLat(String actualHelpLat) {
        this.actualHelpLat = actualHelpLat;
    }

    public String getDriverComeTime() {
        return driverComeTime;
    }

    public void setDriverComeTime(String driverComeTime) {
        this.driverComeTime = driverComeTime;
    }

    /**
     * May return null for an order never stamped; callers comparing timestamps must handle null
     * before treating the value as milliseconds.
     */
    public Long getLastDt() {
        return lastDt;
    }

    public void setLastDt(Long lastDt) {
        this.lastDt = lastDt;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    /**
     * The accessors for isActive are named getActive and setActive and use the boxed Boolean, so
     * there are three states: true, false and null when never set.
     */
    public Boolean getActive() {
        return isActive;
    }

    /**
     * Assigns without this. because the parameter is named active, so it does not hide the field
     * isActive.
     */
    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getInsDt() {
        return insDt;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getPhoneDt() {
        return phoneDt;
    }

    public void setPhoneDt(String phoneDt) {
        this.phoneDt = phoneDt;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHelpAddrLat() {
        return helpAddrLat;
    }

    public void setHelpAddrLat(String helpAddrLat) {
        this.helpAddrLat = helpAddrLat;
    }

    public String getHelpAddrLng() {
        return helpAddrLng;
    }

    public void setHelpAddrLng(String helpAddrLng) {
        this.helpAddrLng = helpAddrLng;
    }

    public String getDestAddr() {
        return destAddr;
    }

    public void setDestAddr(String destAddr) {
        this.destAddr = destAddr;
    }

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

    public String getArriveDt() {
        return arriveDt;
    }

    public void setArriveDt(String arriveDt) {
        this.arriveDt = arriveDt;
    }

    public String getArrivePics() {
        return arrivePics;
    }

    public void setArrivePics(String arrivePics) {
        this.arrivePics = arrivePics;
    }

    public String getArriveLat() {
        return arriveLat;
    }

    public void setArriveLat(String arriveLat) {
        this.arriveLat = arriveLat;
    }

    public String getArriveLng() {
        return arriveLng;
    }

    public void setArriveLng(String arriveLng) {
        this.arriveLng = arriveLng;
    }

    /**
     * Reads payMode, which is declared below the accessor; declaration order has no effect in
     * Java.
     */
    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getHelpTypeText() {
        return helpTypeText;
    }

    public void setHelpTypeText(String helpTypeText) {
        this.helpTypeText = helpTypeText;
    }

    /**
     * 支付方式
     */
    @Column(name = "payMode")
    public String payMode;
    /**
     * 救援类型描述
     */
    @Column(name = "helpTypeText")
    public String helpTypeText;
    @Column(name = "highwayFeeType")
    private String highwayFeeType;
    /**
     * 高速标识
     */
    private String highway;
    /**
     * 取高速费时间
     */
    @Column(name = "highwayTrail")
    private String highwayTrail;
    /**
     * 回程高速费时间
     */
    @Column(name = "highwayBack")
    private String highwayBack;
    /**
     * 到达高速费时间
     */
    @Column(name = "highwayArrive")
    private String highwayArrive;
    /**
     * 高速费状态
     */
    @Column(name = "highwayStatus")
    private String highwayStatus;
    /**
     * Neither audit-node field is mapped, so both are null on an order read back from the table.
     */
    private String auditNodeStatusText;//流程审核状态描述
    private String auditNodeNote;//驳回拍照原因

    public String getAuditNodeStatusText() {
        return auditNodeStatusText;
    }

    public void setAuditNodeStatusText(String auditNodeStatusText) {
        this.auditNodeStatusText = auditNodeStatusText;
    }

    public String getAuditNodeNote() {
        return auditNodeNote;
    }

    public void setAuditNodeNote(String auditNodeNote) {
        this.auditNodeNote = auditNodeNote;
    }

    /**
     * These four fee fields are unmapped Strings; no sum or conversion happens in this class, so
     * any total must parse each one and handle null or empty text.
     */
    private String wheelFee;//拖车费
    private String otherFee;//其他费用
    private String roadFee;//取车公里费服务费用
    private String exceedMile;//超出公里费

    public String getWheelFee() {
        return wheelFee;
    }

    public void setWheelFee(String wheelFee) {
        this.wheelFee = wheelFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getRoadFee() {
        return roadFee;
    }

    public void setRoadFee(String roadFee) {
        this.roadFee = roadFee;
    }

    public String getExceedMile() {
        return exceedMile;
    }

    public void setExceedMile(String exceedMile) {
        this.exceedMile = exceedMile;
    }

    public String getHighway() {
        return highway;
    }

    public void setHighway(String highway) {
        this.highway = highway;
    }

    /**
     * 车辆板型费用
     */
    @Column(name = "plateTypePrice")
    private String plateTypePrice;

    /**
     * Mapped column held as text, so it keeps whatever formatting it was given.
     */
    public String getPlateTypePrice() {
        return plateTypePrice;
    }

    public void setPlateTypePrice(String plateTypePrice) {
        this.plateTypePrice = plateTypePrice;
    }

    public String getHighwayFeeType() {
        return highwayFeeType;
    }

    public void setHighwayFeeType(String highwayFeeType) {
        this.highwayFeeType = highwayFeeType;
    }

    public String getInsurImage() {
        return insurImage;
    }

    public void setInsurImage(String insurImage) {
        this.insurImage = insurImage;
    }

    public String getHighwayArrive() {
        return highwayArrive;
    }

    public void setHighwayArrive(String highwayArrive) {
        this.highwayArrive = highwayArrive;
    }

    public String getHighwayTrail() {
        return highwayTrail;
    }

    public void setHighwayTrail(String highwayTrail) {
        this.highwayTrail = highwayTrail;
    }

    public String getHighwayBack() {
        return highwayBack;
    }

    public void setHighwayBack(String highwayBack) {
        this.highwayBack = highwayBack;
    }

    public String getHighwayStatus() {
        return highwayStatus;
    }

    public void setHighwayStatus(String highwayStatus) {
        this.highwayStatus = highwayStatus;
    }

    /**
     * Returns the boxed value, which may be null; see nowDt for the unboxing risk.
     */
    public Long getNowDt() {
        return nowDt;
    }

    public void setNowDt(Long nowDt) {
        this.nowDt = nowDt;
    }
}
