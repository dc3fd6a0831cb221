/*
 * Holds one record from a listing as flat String fields, each with a getter and a setter and no
 * logic. Several values come as a code plus its display text (auditStatus/auditStatusText,
 * payStatus/payStatusText, aliStatus/aliStatusText, bxType/bxTypeText). Each half is set on its
 * own, and nothing keeps the two in step. Amounts are kept as text, so callers must parse bxAmount
 * and sumAmount before doing arithmetic.
 */
package com.torvedor.entity;

/**
 * Used as the element type of BaoXiaoList.DataEntity's dataList, so one instance stands for one
 * entry in a returned page.
 */
public class BaoXiaoBean {
	/**
	 * auditNote 审核描述
	 * bxAmount 报销金额
	 * auditStatus 审核状态
	 * bxImgs 凭证图片url
	 * bxListNo 报销账单号
	 * driverName 司机姓名
	 * id 级联多条清单时的id
	 * insDt 插入时间
	 * orderNo 订单号
	 * payNote 支付宝返回描述
	 * payStatus 支付宝支付状态
	 * payStatusText 支付状态文字
	 * sumAmount 报销总金额
	 * aliNote 支付宝支付描述
	 * aliStatus 支付宝支付状态
	 * aliStatusText 支付宝支付状态描述
	 * */
	private String auditNote;
	/**
	 * sumAmount is a separate field, not computed from bxAmount, so this class never checks that
	 * entry amounts add up to it.
	 */
	private String bxAmount;
	private String auditStatus;
	/**
	 * A single String; the class offers no list structure or parsing for it.
	 */
	private String bxImgs;
	private String bxListNo;
	private String driverName;
	/**
	 * id is text, not a number, so two ids match only by string equality. For example, "7" and
	 * "07" are different ids.
	 */
	private String id;
	private String insDt;
	private String orderNo;
	private String payNote;
	private String payStatus;
	private String payStatusText;
	private String sumAmount;
	private String aliNote;
	private String aliStatus;
	private String aliStatusText;
	private String bxType;
	private String bxTypeText;
	private String auditStatusText;
	private String dealerName;
	/**
	 * helpTypeText has no matching code field in this class, unlike the other status and type
	 * texts above.
	 */
	private String helpTypeText;

	public String getHelpTypeText() {
		return helpTypeText;
	}

	public void setHelpTypeText(String helpTypeText) {
		this.helpTypeText = helpTypeText;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setAliStatusText(String aliStatusText) {
		this.aliStatusText = aliStatusText;
	}

	public void setAliNote(String aliNote) {
		this.aliNote = aliNote;
	}

	public void setInsDt(String insDt) {
		this.insDt = insDt;
	}

	public void setBxTypeText(String bxTypeText) {
		this.bxTypeText = bxTypeText;
	}

	public void setBxType(String bxType) {
		this.bxType = bxType;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public void setBxAmount(String bxAmount) {
		this.bxAmount = bxAmount;
	}

	public void setPayStatusText(String payStatusText) {
		this.payStatusText = payStatusText;
	}

	public void setPayNote(String payNote) {
		this.payNote = payNote;
	}

	public void setAuditNote(String auditNote) {
		this.auditNote = auditNote;
	}

	public void setBxListNo(String bxListNo) {
		this.bxListNo = bxListNo;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAuditStatusText(String auditStatusText) {
		this.auditStatusText = auditStatusText;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setBxImgs(String bxImgs) {
		this.bxImgs = bxImgs;
	}

	public void setAliStatus(String aliStatus) {
		this.aliStatus = aliStatus;
	}

	public String getDealerName() {
		return dealerName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getAliStatusText() {
		return aliStatusText;
	}

	public String getAliNote() {
		return aliNote;
	}

	public String getInsDt() {
		return insDt;
	}

	public String getBxTypeText() {
		return bxTypeText;
	}

	public String getBxType() {
		return bxType;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public String getBxAmount() {
		return bxAmount;
	}

	public String getPayStatusText() {
		return payStatusText;
	}

	public String getPayNote() {
		return payNote;
	}

	public String getAuditNote() {
		return auditNote;
	}

	public String getBxListNo() {
		return bxListNo;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getId() {
		return id;
	}

	public String getAuditStatusText() {
		return auditStatusText;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getBxImgs() {
		return bxImgs;
	}

	public String getAliStatus() {
		return aliStatus;
	}

}
