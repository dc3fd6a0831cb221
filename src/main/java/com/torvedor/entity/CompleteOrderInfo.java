/*
 * Holds one order's completion details as flat, mutable properties, each with a plain getter and
 * setter and no logic of its own. The values include identifiers, date strings, vehicle text, fee
 * and mileage amounts, image references, payment, invoice and photo-audit fields. Every getter
 * returns exactly what its setter last stored, or the Java default (null, 0 or false) if it was
 * never set. It implements Serializable; its fields are all Strings or primitives, so default Java
 * serialization writes them without extra code.
 */
package com.torvedor.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change can no longer be read into the new class.
 */
public class CompleteOrderInfo implements Serializable {
	/**
	 * flag and status are primitive ints that start at 0, so a reader cannot tell an unset value
	 * from an explicit 0.
	 */
	private int flag;
	private int status;
	/**
	 * Date fields such as lastDt, statusDt, insDt and acceptDt are plain strings that nothing here
	 * parses. String order matches time order only if every value uses the same fixed-width
	 * layout: "10:00" sorts before "09:05" correctly, but "9:05" sorts after "10:00".
	 */
	private String lastDt;
	private String statusDt;
	private String orderNo;
	private String helpTypeCode;
	private String helpTypeText;
	private String insurName;
	private String caseCode;
	private String custCarPlate;
	private String custCarDescr;
	private String insDt;
	private String acceptDt;
	private String addr;
	private String wheels;
	/**
	 * Fees and mileage are kept as text, and no arithmetic happens here. Adding two of them with +
	 * concatenates, so "12.5" + "3" gives "12.53"; parse them first, for example with new
	 * BigDecimal. Any fee never set comes back as null.
	 */
	private String wheelFee;
	private String exceedMile;
	private String roadFee;
	private String otherFee;
	private String exceedPricePerMile;
	/**
	 * The underscore carries into the accessor names getOne_price and setOne_price, so bean-style
	 * tools derive the property name one_price, not onePrice.
	 */
	private String one_price;
	private String driverMark;
	private String dealerProviderName;
	private String billingType;
	/**
	 * Primitive boolean that defaults to false. Its read method is getOnePriceVerify rather than
	 * isOnePriceVerify, which JavaBeans introspection still accepts as the getter.
	 */
	private boolean onePriceVerify;
	private String roadFeeImgs; // 路单照片
	private String vehLicenseImg; // 行驶证照片
	private String priceCalcFormula; //计费规则
	private String payModeText; //支付方式
	private String invoiceStatus;//发票状态
	private String payMode; //支付方式编码
	private String auditPicNote;//审核照片内容说明
	private String auditPicStatus;//审核照片状态
	private String auditPicStatusText;//审核照片状态描述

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

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getAcceptDt() {
		return acceptDt;
	}

	public void setAcceptDt(String acceptDt) {
		this.acceptDt = acceptDt;
	}

	public String getInsDt() {
		return insDt;
	}

	public void setInsDt(String insDt) {
		this.insDt = insDt;
	}

	public String getRoadFeeImgs() {
		return roadFeeImgs;
	}

	public void setRoadFeeImgs(String roadFeeImgs) {
		this.roadFeeImgs = roadFeeImgs;
	}

	public String getVehLicenseImg() {
		return vehLicenseImg;
	}

	public void setVehLicenseImg(String vehLicenseImg) {
		this.vehLicenseImg = vehLicenseImg;
	}

	public String getPriceCalcFormula() {
		return priceCalcFormula;
	}

	public void setPriceCalcFormula(String priceCalcFormula) {
		this.priceCalcFormula = priceCalcFormula;
	}

	public String getPayModeText() {
		return payModeText;
	}

	public void setPayModeText(String payModeText) {
		this.payModeText = payModeText;
	}

	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public String getExceedPricePerMile() {
        return exceedPricePerMile;
    }

    public void setExceedPricePerMile(String exceedPricePerMile) {
        this.exceedPricePerMile = exceedPricePerMile;
    }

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

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public boolean getOnePriceVerify() {
        return onePriceVerify;
    }

    public void setOnePriceVerify(boolean onePriceVerify) {
        this.onePriceVerify = onePriceVerify;
    }

    public void setDriverMark(String driverMark) {
        this.driverMark = driverMark;
    }

    public String getDriverMark() {
        return driverMark;
    }

	public String getInsurName() {
		return insurName;
	}

	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}

	public void setCaseCode(String caseCode) {
		this.caseCode = caseCode;
	}

	public String getCaseCode() {
		return caseCode;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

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

	public String getOrderNo() {
		return orderNo;
	}

	public String getHelpTypeText() {
		return helpTypeText;
	}

	public void setHelpTypeText(String helpTypeText) {
		this.helpTypeText = helpTypeText;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCustCarPlate() {
		return custCarPlate;
	}

	public void setCustCarPlate(String custCarPlate) {
		this.custCarPlate = custCarPlate;
	}

	public String getCustCarDescr() {
		return custCarDescr;
	}

	public void setCustCarDescr(String custCarDescr) {
		this.custCarDescr = custCarDescr;
	}

	public String getStatusDt() {
		return statusDt;
	}

	public void setStatusDt(String statusDt) {
		this.statusDt = statusDt;
	}

	/**
	 * Code and text pairs are stored independently, with no lookup between them:
	 * helpTypeCode/helpTypeText, payMode/payModeText and auditPicStatus/auditPicStatusText. Set
	 * both halves of a pair together, or the code and its text can disagree.
	 */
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

	public String getLastDt() {
		return lastDt;
	}

	public void setLastDt(String lastDt) {
		this.lastDt = lastDt;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getWheels() {
		return wheels;
	}

	public void setWheels(String wheels) {
		this.wheels = wheels;
	}
}
