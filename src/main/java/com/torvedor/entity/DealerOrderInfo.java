/*
 * Carries one dealer-side order as a flat bean. Each field is a plain String except status, which
 * is an int, and each getter or setter only reads or writes its own field, with no checks or
 * conversion. Implementing Serializable lets instances go through Java serialization, since String
 * and int fields both serialize.
 */
package com.torvedor.entity;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance with every String
 * field null and status 0; callers fill it through the setters.
 */
public class DealerOrderInfo implements Serializable {
	//订单号
	private  String case_code;
	//状态说明
	private  String statusText; 
	//救援类型
	private  String helpTypeText;
	//车牌号
	private String custCarPlate;
	//客户手机号
	private String custPhone;
	//救援类型编码
	private String helpType;
	//车型描述
	private String custCarDescr;
	//地区编码
	private String areaId;
	//订单状态
	private int status;
	//送车人
	private String destUser;
	//送车人手机号
	private String destPhone;
	//区域ID
	private String cityId;
	//客户名称
	private String custName;
	//顾问
	private String insurName;
	//拖车车牌号
	private String driverCarPlate;
	/**
	 * From here on the fields carry no inline note; like those above, each stores whatever text
	 * its setter receives, with no format, length or null check.
	 */
	private String billingType;
	private String orderNo;
	private String dealerName;
	private String insDt;
	private String driverName;
	private String destAddr;
	/**
	 * one_price is text, not a number, so any arithmetic on it needs a parse by the caller, and
	 * that parse fails on null or non-numeric input.
	 */
	private String one_price;
	private String statusDt;
	private String appointment;
	private String addr;
	private String provId;

	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	/**
	 * The getter keeps the underscore, so under JavaBeans naming the property is case_code, not
	 * caseCode; any tool that binds by property name must use that spelling.
	 */
	public String getCase_code() {
		return case_code;
	}

	public void setCase_code(String case_code) {
		this.case_code = case_code;
	}

	/**
	 * The same naming rule as getCase_code applies here: the property is one_price.
	 */
	public String getOne_price() {
		return one_price;
	}

	public void setOne_price(String one_price) {
		this.one_price = one_price;
	}

	public String getDestUser() {
		return destUser;
	}

	public void setDestUser(String destUser) {
		this.destUser = destUser;
	}

	public String getDestPhone() {
		return destPhone;
	}

	public void setDestPhone(String destPhone) {
		this.destPhone = destPhone;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getInsurName() {
		return insurName;
	}

	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}

	public String getCustCarDescr() {
		return custCarDescr;
	}

	public void setCustCarDescr(String custCarDescr) {
		this.custCarDescr = custCarDescr;
	}

	public String getBillingType() {
		return billingType;
	}

	public void setBillingType(String billingType) {
		this.billingType = billingType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getInsDt() {
		return insDt;
	}

	public void setInsDt(String insDt) {
		this.insDt = insDt;
	}

	public String getDriverCarPlate() {
		return driverCarPlate;
	}

	public void setDriverCarPlate(String driverCarPlate) {
		this.driverCarPlate = driverCarPlate;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCustPhone() {
		return custPhone;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getCustCarPlate() {
		return custCarPlate;
	}

	public void setCustCarPlate(String custCarPlate) {
		this.custCarPlate = custCarPlate;
	}

	public String getHelpTypeText() {
		return helpTypeText;
	}

	public void setHelpTypeText(String helpTypeText) {
		this.helpTypeText = helpTypeText;
	}

	public String getHelpType() {
		return helpType;
	}

	public void setHelpType(String helpType) {
		this.helpType = helpType;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDestAddr() {
		return destAddr;
	}

	public void setDestAddr(String destAddr) {
		this.destAddr = destAddr;
	}

	public String getStatusDt() {
		return statusDt;
	}

	public void setStatusDt(String statusDt) {
		this.statusDt = statusDt;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getProvId() {
		return provId;
	}

	public void setProvId(String provId) {
		this.provId = provId;
	}

	/**
	 * status is a primitive int, so an order whose status was never set reads as 0 rather than
	 * null, and a real status of 0 cannot be told apart from an unset one.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
