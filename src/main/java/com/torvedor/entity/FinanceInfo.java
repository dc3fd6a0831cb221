/*
 * Holds one order's pricing and fee figures as a mutable bean. Each of the eighteen private fields
 * is read and written only through its own public getter and setter, and none of them does
 * validation, parsing or arithmetic. Every money, mileage and image value is kept as a String, so
 * callers must parse any number themselves, and every field stays null until its setter runs.
 */
package com.torvedor.entity;

public class FinanceInfo {
	private String orderNo;
	/**
	 * Amount text is stored exactly as given, so an empty string, a non-numeric value and null all
	 * pass through unchanged.
	 */
	private String onePrice;
	private String onePriceVerifyDetail;// 价格核定
	private String roadFeeVerifyDetail;// 路费核定
	private String calcPrice;
	/**
	 * totalPrice is independent of calcPrice, roadFee, wheelFee and otherFee: setting any of those
	 * fees leaves totalPrice as it was.
	 */
	private String totalPrice;
	private String checkPrice;
	private String roadFee;
	private String wheelFee;
	private String otherFee;
	private String wheelPrice;
	private String payNo;
	/**
	 * exceedMile and exceedPricePerMile are stored apart, and nothing here multiplies them, so any
	 * product must be computed by the reader.
	 */
	private String exceedMile;
	private String exceedPricePerMile;
	private String note;
	private String onePriceVerify; // 审核完成价格
	private String roadFeeVerify; // 审核完成路费
	/**
	 * A single String rather than a list; if it carries several entries, splitting them is left to
	 * callers.
	 */
	private String roadFeeImgs;

	public String getWheelPrice() {
		return wheelPrice;
	}

	public void setWheelPrice(String wheelPrice) {
		this.wheelPrice = wheelPrice;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOnePrice(String onePrice) {
		this.onePrice = onePrice;
	}

	public void setCalcPrice(String calcPrice) {
		this.calcPrice = calcPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setCheckPrice(String checkPrice) {
		this.checkPrice = checkPrice;
	}

	public void setRoadFee(String roadFee) {
		this.roadFee = roadFee;
	}

	public void setWheelFee(String wheelFee) {
		this.wheelFee = wheelFee;
	}

	public void setOtherFee(String otherFee) {
		this.otherFee = otherFee;
	}

	public void setOnePriceVerify(String onePriceVerify) {
		this.onePriceVerify = onePriceVerify;
	}

	public void setRoadFeeVerify(String roadFeeVerify) {
		this.roadFeeVerify = roadFeeVerify;
	}

	public void setOnePriceVerifyDetail(String onePriceVerifyDetail) {
		this.onePriceVerifyDetail = onePriceVerifyDetail;
	}

	public void setRoadFeeVerifyDetail(String roadFeeVerifyDetail) {
		this.roadFeeVerifyDetail = roadFeeVerifyDetail;
	}

	public void setExceedMile(String exceedMile) {
		this.exceedMile = exceedMile;
	}

	public void setExceedPricePerMile(String exceedPricePerMile) {
		this.exceedPricePerMile = exceedPricePerMile;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOnePrice() {
		return onePrice;
	}

	public String getCalcPrice() {
		return calcPrice;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getCheckPrice() {
		return checkPrice;
	}

	public String getRoadFee() {
		return roadFee;
	}

	public String getWheelFee() {
		return wheelFee;
	}

	public String getOtherFee() {
		return otherFee;
	}

	public String getOnePriceVerify() {
		return onePriceVerify;
	}

	public String getRoadFeeVerify() {
		return roadFeeVerify;
	}

	public String getRoadFeeImgs() {
		return roadFeeImgs;
	}

	public void setRoadFeeImgs(String roadFeeImgs) {
		this.roadFeeImgs = roadFeeImgs;
	}

	public String getOnePriceVerifyDetail() {
		return onePriceVerifyDetail;
	}

	public String getRoadFeeVerifyDetail() {
		return roadFeeVerifyDetail;
	}

	public String getExceedMile() {
		return exceedMile;
	}

	public String getExceedPricePerMile() {
		return exceedPricePerMile;
	}

	public String getPayNo() {
		return payNo;
	}

	public String getNote() {
		return note;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
