/*
 * Holds one order's customer, location, dealer, insurer and status data as a mutable bean whose
 * accessors only store and return values, with no parsing or checks. The int status defaults to 0,
 * and the two List<String> fields, logs0 and logs1, stay null until set. Every other field is a
 * String. Latitude and longitude values are stored as text, some under snake_case names whose
 * accessors keep the underscore, such as getDest_addr_lat. Status codes and their display texts
 * are set separately and are never kept in step here.
 */
package com.torvedor.entity;

import java.util.List;

public class GrabSingleEntity  {
	private String custCarPlate; // 车牌号
	private String custName;
	/**
	 * planRouteArriveDis, planRouteBackDis and planRouteWorkDis are separate text values, and none
	 * is derived from distance or from the coordinates.
	 */
	private String planRouteArriveDis;
	private String caseCode;
	private String destName;
	/**
	 * The two log lists are held by reference: nothing is copied on set or guarded on get. A
	 * caller that edits a list it passed in or received therefore also changes this object's logs.
	 */
	private List<String> logs0;
	private List<String> logs1;
	private String helpType;
	private String distance;
	private String statusText;
	private String helpTypeText;
	private String addr;
	/**
	 * Because of the snake_case name, the accessors are setDest_addr_lat and getDest_addr_lat, and
	 * the bean property is dest_addr_lat, not destAddrLat.
	 */
	private String dest_addr_lat;
	private String orderNo;
	private String destAddr;
	private String dest_addr_lng;
	private String onePrice;
	private String dealerId;
	private String billingType; // 计费类型
	private String destPhone;
	private String custPhone; // 客户手机号
	private String insDt;
	/**
	 * The only int field, defaulting to 0. checkStatus, auditStatus and backStatus below are
	 * Strings, so they are compared with equals rather than numerically.
	 */
	private int status;
	private String orderMark;
	private String statusDt;
	private String dealerProviderId;
	private String planRouteBackDis;
	private String auditStatus;
	private String backStatus;
	private String checkStatus;
	private String insurName;
	private String custCarDescr;
	private String firstAssignDealer;
	private String insurCode;
	private String insurId;
	/**
	 * Like the other latitude and longitude fields, kept as text. Double.parseDouble is needed
	 * before any numeric use, and it throws on null or non-numeric input.
	 */
	private String helpAddrLng;
	private String ydOperator;
	private String helpAddrLat;
	private String planRouteWorkDis;
	/**
	 * net_lat and net_lng use snake_case, so their accessors are getNet_lat, setNet_lat,
	 * getNet_lng and setNet_lng.
	 */
	private String net_lat;
	private String net_lng;
	
	public void setCaseCode(String caseCode) {
		this.caseCode = caseCode;
	}

	public String getCaseCode() {
		return caseCode;
	}

	public void setPlanRouteArriveDis(String planRouteArriveDis) {
		this.planRouteArriveDis = planRouteArriveDis;
	}

	public String getPlanRouteArriveDis() {
		return planRouteArriveDis;
	}

	public void setDestName(String destName) {
		this.destName = destName;
	}

	public String getDestName() {
		return destName;
	}

	/**
	 * Stores the given list itself, or null, replacing any earlier list rather than merging with
	 * it.
	 */
	public void setLogs0(List<String> logs0) {
		this.logs0 = logs0;
	}

	public List<String> getLogs0() {
		return logs0;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public void setOnePrice(String onePrice) {
		this.onePrice = onePrice;
	}

	public String getOnePrice() {
		return onePrice;
	}

	public void setLogs1(List<String> logs1) {
		this.logs1 = logs1;
	}

	/**
	 * Returns the stored list reference, which is null when setLogs1 was never called, so
	 * iterating it needs a null check.
	 */
	public List<String> getLogs1() {
		return logs1;
	}

	public void setDest_addr_lat(String dest_addr_lat) {
		this.dest_addr_lat = dest_addr_lat;
	}

	public String getDest_addr_lat() {
		return dest_addr_lat;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public String getCustPhone() {
		return custPhone;
	}

	public void setDest_addr_lng(String dest_addr_lng) {
		this.dest_addr_lng = dest_addr_lng;
	}

	public String getDest_addr_lng() {
		return dest_addr_lng;
	}

	/**
	 * Takes a String, unlike the int-based checkStatus of FinancialAuditInfo, so moving a value
	 * between the two needs a conversion.
	 */
	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCustCarPlate(String custCarPlate) {
		this.custCarPlate = custCarPlate;
	}

	public String getCustCarPlate() {
		return custCarPlate;
	}

	public void setFirstAssignDealer(String firstAssignDealer) {
		this.firstAssignDealer = firstAssignDealer;
	}

	public String getFirstAssignDealer() {
		return firstAssignDealer;
	}

	public void setBillingType(String billingType) {
		this.billingType = billingType;
	}

	public String getBillingType() {
		return billingType;
	}

	public void setNet_lng(String net_lng) {
		this.net_lng = net_lng;
	}

	public String getNet_lng() {
		return net_lng;
	}

	public void setInsurCode(String insurCode) {
		this.insurCode = insurCode;
	}

	public String getInsurCode() {
		return insurCode;
	}

	public void setCustCarDescr(String custCarDescr) {
		this.custCarDescr = custCarDescr;
	}

	public String getCustCarDescr() {
		return custCarDescr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getAddr() {
		return addr;
	}

	public void setOrderMark(String orderMark) {
		this.orderMark = orderMark;
	}

	public String getOrderMark() {
		return orderMark;
	}

	public void setPlanRouteBackDis(String planRouteBackDis) {
		this.planRouteBackDis = planRouteBackDis;
	}

	public String getPlanRouteBackDis() {
		return planRouteBackDis;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setInsDt(String insDt) {
		this.insDt = insDt;
	}

	public String getInsDt() {
		return insDt;
	}

	public void setDestPhone(String destPhone) {
		this.destPhone = destPhone;
	}

	public String getDestPhone() {
		return destPhone;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}

	public String getInsurName() {
		return insurName;
	}

	public void setHelpAddrLng(String helpAddrLng) {
		this.helpAddrLng = helpAddrLng;
	}

	public String getHelpAddrLng() {
		return helpAddrLng;
	}

	public void setInsurId(String insurId) {
		this.insurId = insurId;
	}

	public String getInsurId() {
		return insurId;
	}

	public void setNet_lat(String net_lat) {
		this.net_lat = net_lat;
	}

	public String getNet_lat() {
		return net_lat;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustName() {
		return custName;
	}

	public void setPlanRouteWorkDis(String planRouteWorkDis) {
		this.planRouteWorkDis = planRouteWorkDis;
	}

	public String getPlanRouteWorkDis() {
		return planRouteWorkDis;
	}

	public void setDealerProviderId(String dealerProviderId) {
		this.dealerProviderId = dealerProviderId;
	}

	public String getDealerProviderId() {
		return dealerProviderId;
	}

	public void setHelpTypeText(String helpTypeText) {
		this.helpTypeText = helpTypeText;
	}

	public String getHelpTypeText() {
		return helpTypeText;
	}

	public void setBackStatus(String backStatus) {
		this.backStatus = backStatus;
	}

	public String getBackStatus() {
		return backStatus;
	}

	public void setHelpType(String helpType) {
		this.helpType = helpType;
	}

	public String getHelpType() {
		return helpType;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setYdOperator(String ydOperator) {
		this.ydOperator = ydOperator;
	}

	public String getYdOperator() {
		return ydOperator;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setHelpAddrLat(String helpAddrLat) {
		this.helpAddrLat = helpAddrLat;
	}

	public String getHelpAddrLat() {
		return helpAddrLat;
	}


	public void setDestAddr(String destAddr) {
		this.destAddr = destAddr;
	}

	public String getDestAddr() {
		return destAddr;
	}

	public void setStatusDt(String statusDt) {
		this.statusDt = statusDt;
	}

	public String getStatusDt() {
		return statusDt;
	}

	/**
	 * Accepts any int with no range or known-code check, and leaves statusText as it was.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}


}
