/*
 * Models a response with an int status, a message text and one nested order record, whose fields
 * are plain private values behind matching getters and setters. Nothing here parses, validates or
 * converts values. Most record values, including coordinates, distances and prices, are kept as
 * strings, while a few ids and the current status are ints. The record's toString is the only
 * logic: it renders a chosen subset of fields as labelled lines for display, puts a placeholder in
 * for blank staff and driver names, and picks between a fixed and a formula price.
 */
package com.torvedor.entity;

import android.text.TextUtils;

/**
 * Plain holder whose three fields start as 0, null and null until set.
 */
public class AccidentInfo {

	/**
	 * status : 0
	 * message : OK
	 * data : {...}
	 */

	private int status;
	private String message;
	/**
	 * Stays null until setData is called, so getData() must be null-checked before order fields
	 * are read.
	 */
	private AccidentDataEntity data;

	/**
	 * Each setter stores its argument unchanged and returns nothing, so calls cannot be chained.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(AccidentDataEntity data) {
		this.data = data;
	}

	/**
	 * Returns 0 both when status was never set and when it was set to 0.
	 */
	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns the same object that was stored, so changes made through it are visible on this
	 * response.
	 */
	public AccidentDataEntity getData() {
		return data;
	}

	/**
	 * Static nested class, so it can be created without an enclosing AccidentInfo; every field is
	 * private and reached only through the accessors below, which store and return values
	 * unchanged.
	 */
	public static class AccidentDataEntity {

		/**
		 * In toString, driverName and driverMobile print as the placeholder 无 when they are null
		 * or empty.
		 */
		private String driverName;
		private String driverMobile;
		private String ydCustomer;
		/**
		 * ydCreateName and ydOperator also fall back to the placeholder in toString; ydCustomer is
		 * never printed.
		 */
		private String ydCreateName;
		private String ydOperator;
		/**
		 * A non-empty onePrice marks a fixed price: toString then labels the pricing as one-price
		 * and shows this value, ignoring priceResult.
		 */
		private String onePrice;
		/**
		 * Used as the displayed price only when onePrice is null or empty; if both are empty,
		 * toString prints null or an empty string in this slot.
		 */
		private String priceResult;
		/**
		 * Latitude and longitude fields are strings, so any numeric use must parse them outside
		 * this class, where a malformed value would fail.
		 */
		private String accept_lat;
		private String accept_lng;
		private String custPhone;
		private String backNote;
		private String custCarPlate;
		/**
		 * Separate from onePrice and priceResult; toString never reads it.
		 */
		private String price;
		private String driverComeTime;
		/**
		 * The price_plan, price_insur and related variants are stored independently, and nothing
		 * here derives one from another.
		 */
		private String price_plan;
		private String price_actual_plan_insur;
		private String orderMark;
		/**
		 * All distance values, planned and actual, are kept as text, and toString prints none of
		 * them.
		 */
		private String arriveDis;
		private String orderNo;
		private String actualPlanRouteWorkDis;
		/**
		 * Int ids read as 0 when never set, so an unset id cannot be told apart from an explicit
		 * 0.
		 */
		private int insurId;
		private String net_lat;
		private String planRouteWorkDis;
		private int dealerProviderId;
		private String helpTypeText;
		private String driverId;
		private String destAddr;
		private String statusDt;
		/**
		 * The current status is an int while preStatus is a String, so comparing the two needs a
		 * conversion first.
		 */
		private int status;
		private String price_insur;
		private String planRouteArriveDis;
		private String destName;
		private String dest_addr_lat;
		private String preStatus;
		private String actualPanRouteArriveDis;
		private String dest_addr_lng;
		/**
		 * Printed as-is in toString; any unguarded field that is null appears as the literal text
		 * null.
		 */
		private String billingType;
		private String net_lng;
		private String insurCode;
		private String insurOrderNo;
		private String custCarDescr;
		private String workDis;
		private String price_actual_plan;
		private String addr;
		private String cancelReason;
		private String price_plan_insur;
		private String planRouteBackDis;
		private String insDt;
		private String destPhone;
		private String dealerId;
		private String insurName;
		private String helpAddrLng;
		private String noCustSmsNotice;
		private String custName;
		private String backGrade;
		/**
		 * toString prints statusText, never the int status, so the two can disagree if only one is
		 * updated.
		 */
		private String statusText;
		private String helpAddrLat;
		private String driverMark;

		public String getDriverName() {
			return driverName;
		}

		public void setDriverName(String driverName) {
			this.driverName = driverName;
		}

		public String getDriverMobile() {
			return driverMobile;
		}

		public void setDriverMobile(String driverMobile) {
			this.driverMobile = driverMobile;
		}

		public String getYdCustomer() {
			return ydCustomer;
		}

		public void setYdCustomer(String ydCustomer) {
			this.ydCustomer = ydCustomer;
		}

		public String getYdCreateName() {
			return ydCreateName;
		}

		public void setYdCreateName(String ydCreateName) {
			this.ydCreateName = ydCreateName;
		}

		public String getYdOperator() {
			return ydOperator;
		}

		public void setYdOperator(String ydOperator) {
			this.ydOperator = ydOperator;
		}

		public String getOnePrice() {
			return onePrice;
		}

		public void setOnePrice(String onePrice) {
			this.onePrice = onePrice;
		}

		public String getPriceResult() {
			return priceResult;
		}

		public void setPriceResult(String priceResult) {
			this.priceResult = priceResult;
		}

		public void setAccept_lat(String accept_lat) {
			this.accept_lat = accept_lat;
		}

		/**
		 * Writes the appointment field declared further down; inside a method, Java lets code use
		 * a field before its textual declaration.
		 */
		public void setAppointment(String appointment) {
			this.appointment = appointment;
		}

		public void setAccept_lng(String accept_lng) {
			this.accept_lng = accept_lng;
		}

		public void setCustPhone(String custPhone) {
			this.custPhone = custPhone;
		}

		public void setBackNote(String backNote) {
			this.backNote = backNote;
		}

		public void setCustCarPlate(String custCarPlate) {
			this.custCarPlate = custCarPlate;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setDriverComeTime(String driverComeTime) {
			this.driverComeTime = driverComeTime;
		}

		public void setPrice_plan(String price_plan) {
			this.price_plan = price_plan;
		}

		public void setPrice_actual_plan_insur(String price_actual_plan_insur) {
			this.price_actual_plan_insur = price_actual_plan_insur;
		}

		public void setOrderMark(String orderMark) {
			this.orderMark = orderMark;
		}

		public void setArriveDis(String arriveDis) {
			this.arriveDis = arriveDis;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public void setActualPlanRouteWorkDis(String actualPlanRouteWorkDis) {
			this.actualPlanRouteWorkDis = actualPlanRouteWorkDis;
		}

		/**
		 * Takes an int, unlike the string driverId and dealerId, so callers holding a text id must
		 * parse it before calling.
		 */
		public void setInsurId(int insurId) {
			this.insurId = insurId;
		}

		public void setNet_lat(String net_lat) {
			this.net_lat = net_lat;
		}

		public void setPlanRouteWorkDis(String planRouteWorkDis) {
			this.planRouteWorkDis = planRouteWorkDis;
		}

		public void setDealerProviderId(int dealerProviderId) {
			this.dealerProviderId = dealerProviderId;
		}

		public void setHelpTypeText(String helpTypeText) {
			this.helpTypeText = helpTypeText;
		}

		public void setDriverId(String driverId) {
			this.driverId = driverId;
		}

		public void setDestAddr(String destAddr) {
			this.destAddr = destAddr;
		}

		public void setStatusDt(String statusDt) {
			this.statusDt = statusDt;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setPrice_insur(String price_insur) {
			this.price_insur = price_insur;
		}

		public void setPlanRouteArriveDis(String planRouteArriveDis) {
			this.planRouteArriveDis = planRouteArriveDis;
		}

		public void setDestName(String destName) {
			this.destName = destName;
		}

		public void setDest_addr_lat(String dest_addr_lat) {
			this.dest_addr_lat = dest_addr_lat;
		}

		public void setPreStatus(String preStatus) {
			this.preStatus = preStatus;
		}

		public void setActualPanRouteArriveDis(String actualPanRouteArriveDis) {
			this.actualPanRouteArriveDis = actualPanRouteArriveDis;
		}

		public void setDest_addr_lng(String dest_addr_lng) {
			this.dest_addr_lng = dest_addr_lng;
		}

		public void setBillingType(String billingType) {
			this.billingType = billingType;
		}

		public void setNet_lng(String net_lng) {
			this.net_lng = net_lng;
		}

		public void setInsurCode(String insurCode) {
			this.insurCode = insurCode;
		}

		public void setInsurOrderNo(String insurOrderNo) {
			this.insurOrderNo = insurOrderNo;
		}

		public void setCustCarDescr(String custCarDescr) {
			this.custCarDescr = custCarDescr;
		}

		public void setWorkDis(String workDis) {
			this.workDis = workDis;
		}

		public void setPrice_actual_plan(String price_actual_plan) {
			this.price_actual_plan = price_actual_plan;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public void setCancelReason(String cancelReason) {
			this.cancelReason = cancelReason;
		}

		public void setPrice_plan_insur(String price_plan_insur) {
			this.price_plan_insur = price_plan_insur;
		}

		public void setPlanRouteBackDis(String planRouteBackDis) {
			this.planRouteBackDis = planRouteBackDis;
		}

		public void setInsDt(String insDt) {
			this.insDt = insDt;
		}

		public void setDestPhone(String destPhone) {
			this.destPhone = destPhone;
		}

		public void setDealerId(String dealerId) {
			this.dealerId = dealerId;
		}

		public void setInsurName(String insurName) {
			this.insurName = insurName;
		}

		public void setHelpAddrLng(String helpAddrLng) {
			this.helpAddrLng = helpAddrLng;
		}

		public void setNoCustSmsNotice(String noCustSmsNotice) {
			this.noCustSmsNotice = noCustSmsNotice;
		}

		public void setCustName(String custName) {
			this.custName = custName;
		}

		public void setBackGrade(String backGrade) {
			this.backGrade = backGrade;
		}

		public void setStatusText(String statusText) {
			this.statusText = statusText;
		}

		public void setHelpAddrLat(String helpAddrLat) {
			this.helpAddrLat = helpAddrLat;
		}

		public void setDriverMark(String driverMark) {
			this.driverMark = driverMark;
		}

		/**
		 * Declared among the getters rather than with the other fields; its position has no
		 * effect, and toString does not include it.
		 */
		private String appointment;
		public String getAppointment() {
			return appointment;
		}

		public String getAccept_lat() {
			return accept_lat;
		}

		public String getAccept_lng() {
			return accept_lng;
		}

		public String getCustPhone() {
			return custPhone;
		}

		public String getBackNote() {
			return backNote;
		}

		public String getCustCarPlate() {
			return custCarPlate;
		}

		public String getPrice() {
			return price;
		}

		public String getDriverComeTime() {
			return driverComeTime;
		}

		public String getPrice_plan() {
			return price_plan;
		}

		public String getPrice_actual_plan_insur() {
			return price_actual_plan_insur;
		}

		public String getOrderMark() {
			return orderMark;
		}

		public String getArriveDis() {
			return arriveDis;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public String getActualPlanRouteWorkDis() {
			return actualPlanRouteWorkDis;
		}

		public int getInsurId() {
			return insurId;
		}

		public String getNet_lat() {
			return net_lat;
		}

		public String getPlanRouteWorkDis() {
			return planRouteWorkDis;
		}

		public int getDealerProviderId() {
			return dealerProviderId;
		}

		public String getHelpTypeText() {
			return helpTypeText;
		}

		public String getDriverId() {
			return driverId;
		}

		public String getDestAddr() {
			return destAddr;
		}

		public String getStatusDt() {
			return statusDt;
		}

		public int getStatus() {
			return status;
		}

		public String getPrice_insur() {
			return price_insur;
		}

		public String getPlanRouteArriveDis() {
			return planRouteArriveDis;
		}

		public String getDestName() {
			return destName;
		}

		public String getDest_addr_lat() {
			return dest_addr_lat;
		}

		public String getPreStatus() {
			return preStatus;
		}

		public String getActualPanRouteArriveDis() {
			return actualPanRouteArriveDis;
		}

		public String getDest_addr_lng() {
			return dest_addr_lng;
		}

		public String getBillingType() {
			return billingType;
		}

		public String getNet_lng() {
			return net_lng;
		}

		public String getInsurCode() {
			return insurCode;
		}

		public String getInsurOrderNo() {
			return insurOrderNo;
		}

		public String getCustCarDescr() {
			return custCarDescr;
		}

		public String getWorkDis() {
			return workDis;
		}

		public String getPrice_actual_plan() {
			return price_actual_plan;
		}

		public String getAddr() {
			return addr;
		}

		public String getCancelReason() {
			return cancelReason;
		}

		public String getPrice_plan_insur() {
			return price_plan_insur;
		}

		public String getPlanRouteBackDis() {
			return planRouteBackDis;
		}

		public String getInsDt() {
			return insDt;
		}

		public String getDestPhone() {
			return destPhone;
		}

		public String getDealerId() {
			return dealerId;
		}

		public String getInsurName() {
			return insurName;
		}

		public String getHelpAddrLng() {
			return helpAddrLng;
		}

		public String getNoCustSmsNotice() {
			return noCustSmsNotice;
		}

		public String getCustName() {
			return custName;
		}

		public String getBackGrade() {
			return backGrade;
		}

		public String getStatusText() {
			return statusText;
		}

		public String getHelpAddrLat() {
			return helpAddrLat;
		}

		public String getDriverMark() {
			return driverMark;
		}

		/**
		 * Lists a fixed subset of fields, one per line with a Chinese label; coordinates, ids,
		 * distances, notes and the order number are left out, and a tab separates name from phone
		 * on the two contact lines.
		 */
		@Override
		public String toString() {
			// TextUtils.isEmpty is true for null or zero length, so a whitespace-only name is
			// still printed rather than replaced by 无. For example, onePrice "" with priceResult
			// "180" gives 公式 and 180, while onePrice "150" gives 一口价 and 150 whatever priceResult
			// holds.
			return "服务类型: " + helpTypeText
					+ "\n订单状态: " + statusText
					+ "\n订单来源: " + insurName
					+ "\n发单人员: " + (TextUtils.isEmpty(ydCreateName)?"无":ydCreateName)
					+ "\n录单人员: " + (TextUtils.isEmpty(ydOperator)?"无":ydOperator)
					+ "\n计价方式: " + (TextUtils.isEmpty(onePrice)?"公式":"一口价")
					+ "\n订单价格: " + (TextUtils.isEmpty(onePrice)?priceResult:onePrice)
					+ "\n结算方式: " + billingType
					+ "\n下单时间: " + insDt
					+ "\n需救援车型: " + custCarDescr
					+ "\n需救援车牌: " + custCarPlate
					+ "\n救援人员姓名: " + (TextUtils.isEmpty(driverName)?"无":driverName)
					+ "\n救援人员电话: " + (TextUtils.isEmpty(driverMobile)?"无":driverMobile)
					+ "\n汽车交付人: "  + custName + "\t电话: " + custPhone
					+ "\n报案地址: " + addr
					+ "\n汽车签收人: "  + destName + "\t电话: " + destPhone
					+ "\n拖车目的地: " + destAddr
					;

		}
	}
}
