/*
 * Carries one order's audit-view data as a mutable bean whose accessors only store and return
 * values: customer, driver, dealer and insurer details, distances, fee figures and several status
 * fields. status and checkStatus are ints and default to 0. Every other field is a String and
 * stays null until set. Code fields and their display texts (status and statusText, helpType and
 * helpTypeText, auditStatus and auditStatusText) are set independently, so changing one leaves the
 * other as it was and nothing here keeps a text in step with its code.
 */
package com.torvedor.entity;

public class FinancialAuditInfo {
	private String wheelFee;
	/**
	 * Held as a String, unlike the int status and checkStatus fields, so comparisons against it
	 * must use equals rather than ==, which compares references.
	 */
	private String auditStatus;
	/**
	 * price and priceInsur are separate values, and this class computes neither of them from
	 * onePrice, checkPrice or the fee fields.
	 */
	private String price;// 当前价格
	private String priceInsur;// 保险价 -- 后台保险
	private String checkPrice;
	private String exceedMile;
	private String payNo;
	private String backNote;
	private String checkMark;
	/**
	 * backDis, arriveDis, workDis and totalDis are independent strings; totalDis is not summed
	 * from the others here, so changing one distance leaves totalDis untouched.
	 */
	private String backDis;
	private String finishStatus;
	private String arriveDis;
	private String priceResult;
	/**
	 * Not derived from exceedMile and exceedPricePerMile: setting exceedMile to 10 and
	 * exceedPricePerMile to 3 still leaves exceedPrice null until its own setter runs.
	 */
	private String exceedPrice;
	private String exceedPricePerMile;
	private String onePriceVerify;
	private String caseCode; // 案例编码
	private String custPhone; // 客户手机号
	private String custCarPlate; // 客户车牌号
	private String totalDis;
	private String destAddr;
	private String driverName;
	private String driverCarPlate;
	private String roadFeeVerify; // 审核完成路费
	private String workDis;
	/**
	 * Primitive int, so a status that was never set reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int status;
	private String statusText;
	private String helpTypeText;
	/**
	 * Also an int defaulting to 0, while GrabSingleEntity keeps its checkStatus as a String.
	 * Copying between the two needs a conversion such as Integer.parseInt, which throws on null or
	 * non-numeric text.
	 */
	private int checkStatus;
	/**
	 * Date text is kept as received, with no parsing or format check, and the same holds for
	 * arriveDt.
	 */
	private String insDt;
	private String orderNo;
	private String helpType;
	private String addr;
	private String custName;
	private String arriveDt;
	private String orderMark;
	private String roadFee;
	private String otherFee;
	private String onePrice;
	private String dealerName;
	private String insurName;
	private String insurCode;
	private String auditStatusText;
	private String auditNote;

	public String getCheckMark() {
		return checkMark;
	}

	public void setCheckMark(String checkMark) {
		this.checkMark = checkMark;
	}

	public String getFinishStatus() {
		return finishStatus;
	}

	public void setFinishStatus(String finishStatus) {
		this.finishStatus = finishStatus;
	}

	public void setCaseCode(String caseCode) {
		this.caseCode = caseCode;
	}

	public void setRoadFeeVerify(String roadFeeVerify) {
		this.roadFeeVerify = roadFeeVerify;
	}

	public void setOnePrice(String onePrice) {
		this.onePrice = onePrice;
	}

	public void setExceedPricePerMile(String exceedPricePerMile) {
		this.exceedPricePerMile = exceedPricePerMile;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public void setBackNote(String backNote) {
		this.backNote = backNote;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setCustCarPlate(String custCarPlate) {
		this.custCarPlate = custCarPlate;
	}

	public void setPriceInsur(String priceInsur) {
		this.priceInsur = priceInsur;
	}

	public void setInsurCode(String insurCode) {
		this.insurCode = insurCode;
	}

	public void setAuditNote(String auditNote) {
		this.auditNote = auditNote;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setArriveDt(String arriveDt) {
		this.arriveDt = arriveDt;
	}

	public void setWorkDis(String workDis) {
		this.workDis = workDis;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setOrderMark(String orderMark) {
		this.orderMark = orderMark;
	}

	public void setExceedMile(String exceedMile) {
		this.exceedMile = exceedMile;
	}

	public void setArriveDis(String arriveDis) {
		this.arriveDis = arriveDis;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public void setWheelFee(String wheelFee) {
		this.wheelFee = wheelFee;
	}

	public void setInsDt(String insDt) {
		this.insDt = insDt;
	}

	public void setOnePriceVerify(String onePriceVerify) {
		this.onePriceVerify = onePriceVerify;
	}

	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}

	public void setOtherFee(String otherFee) {
		this.otherFee = otherFee;
	}

	public void setCheckPrice(String checkPrice) {
		this.checkPrice = checkPrice;
	}

	public void setDriverCarPlate(String driverCarPlate) {
		this.driverCarPlate = driverCarPlate;
	}

	public void setBackDis(String backDis) {
		this.backDis = backDis;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setRoadFee(String roadFee) {
		this.roadFee = roadFee;
	}

	public void setHelpTypeText(String helpTypeText) {
		this.helpTypeText = helpTypeText;
	}

	public void setHelpType(String helpType) {
		this.helpType = helpType;
	}

	public void setPriceResult(String priceResult) {
		this.priceResult = priceResult;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setDestAddr(String destAddr) {
		this.destAddr = destAddr;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setAuditStatusText(String auditStatusText) {
		this.auditStatusText = auditStatusText;
	}

	public void setTotalDis(String totalDis) {
		this.totalDis = totalDis;
	}

	public void setExceedPrice(String exceedPrice) {
		this.exceedPrice = exceedPrice;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCaseCode() {
		return caseCode;
	}

	public String getRoadFeeVerify() {
		return roadFeeVerify;
	}

	public String getOnePrice() {
		return onePrice;
	}

	public String getExceedPricePerMile() {
		return exceedPricePerMile;
	}

	public String getCustPhone() {
		return custPhone;
	}

	public String getBackNote() {
		return backNote;
	}

	public String getPayNo() {
		return payNo;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getCustCarPlate() {
		return custCarPlate;
	}

	public String getPriceInsur() {
		return priceInsur;
	}

	public String getInsurCode() {
		return insurCode;
	}

	public String getAuditNote() {
		return auditNote;
	}

	public String getPrice() {
		return price;
	}

	public String getArriveDt() {
		return arriveDt;
	}

	public String getWorkDis() {
		return workDis;
	}

	public String getAddr() {
		return addr;
	}

	public String getOrderMark() {
		return orderMark;
	}

	public String getExceedMile() {
		return exceedMile;
	}

	public String getArriveDis() {
		return arriveDis;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getDealerName() {
		return dealerName;
	}

	public String getWheelFee() {
		return wheelFee;
	}

	public String getInsDt() {
		return insDt;
	}

	public String getOnePriceVerify() {
		return onePriceVerify;
	}

	public String getInsurName() {
		return insurName;
	}

	public String getOtherFee() {
		return otherFee;
	}

	public String getCheckPrice() {
		return checkPrice;
	}

	public String getDriverCarPlate() {
		return driverCarPlate;
	}

	public String getBackDis() {
		return backDis;
	}

	public String getCustName() {
		return custName;
	}

	public String getRoadFee() {
		return roadFee;
	}

	public String getHelpTypeText() {
		return helpTypeText;
	}

	public String getHelpType() {
		return helpType;
	}

	public String getPriceResult() {
		return priceResult;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getDestAddr() {
		return destAddr;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getAuditStatusText() {
		return auditStatusText;
	}

	public String getTotalDis() {
		return totalDis;
	}

	/**
	 * May be null even when exceedMile and exceedPricePerMile are filled, because no getter here
	 * derives a value, so check for null before parsing.
	 */
	public String getExceedPrice() {
		return exceedPrice;
	}

	public int getStatus() {
		return status;
	}

}
