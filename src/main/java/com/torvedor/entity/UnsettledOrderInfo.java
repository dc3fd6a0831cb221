/*
 * Holds a list of orders not yet settled, together with a status number and message, shaped like
 * the JSON sample kept on the class; each order is an UnsettOrderEntity of string fields.
 */
package com.torvedor.entity;

import java.util.List;

public class UnsettledOrderInfo {

	/**
	 * data : [{"orderNo":"NOF000000572","helpTypeText":"救援","totalPrice":"156.0","acceptDt":"2017-12-20 16:05:00"},{"orderNo":"NOF000000605","helpType":"HS","helpTypeText":"换电池","totalPrice":"410.0","acceptDt":"2017-12-21 12:55:00"}]
	 * status : 1
	 * message :
	 */

	private String message;
	/**
	 * The sample response uses 1 here; as an int field it reads 0 if never set.
	 */
	private int status;
	/**
	 * Null until setData; getData hands back this same list, not a copy.
	 */
	private List<UnsettOrderEntity> data;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setData(List<UnsettOrderEntity> data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public List<UnsettOrderEntity> getData() {
		return data;
	}

	public static class UnsettOrderEntity {
		/**
		 * orderNo : NOF000000572
		 * helpTypeText : 救援
		 * totalPrice : 156.0
		 * acceptDt : 2017-12-20 16:05:00
		 */

		private String orderNo;
		private String helpTypeText;
		/**
		 * Price kept as text such as "156.0"; sums or comparisons must parse it first, and a null
		 * or blank value will fail to parse.
		 */
		private String totalPrice;
		private String acceptDt;
		/**
		 * The first sample row has no helpType, so this can be null even when helpTypeText is
		 * present.
		 */
		private String helpType;
		private String helpAddr;
		private String addr;
		private String dealerCheckMark; //经销商提交结算单的备注
		/**
		 * String codes, so -1 arrives as "-1" and must be compared as text, not as a number.
		 */
		private String checkStatus;//结算状态,1:待确认  2：已确认  3：结算完成, -1 提交后被打回

		public String getHelpAddr() {
			return helpAddr;
		}

		public void setHelpAddr(String helpAddr) {
			this.helpAddr = helpAddr;
		}

		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public String getDealerCheckMark() {
			return dealerCheckMark;
		}

		public void setDealerCheckMark(String dealerCheckMark) {
			this.dealerCheckMark = dealerCheckMark;
		}

		public String getCheckStatus() {
			return checkStatus;
		}

		public void setCheckStatus(String checkStatus) {
			this.checkStatus = checkStatus;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public void setHelpTypeText(String helpTypeText) {
			this.helpTypeText = helpTypeText;
		}

		public void setTotalPrice(String totalPrice) {
			this.totalPrice = totalPrice;
		}

		public void setAcceptDt(String acceptDt) {
			this.acceptDt = acceptDt;
		}

		public void setHelpType(String helpType) {
			this.helpType = helpType;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public String getHelpTypeText() {
			return helpTypeText;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public String getAcceptDt() {
			return acceptDt;
		}

		public String getHelpType() {
			return helpType;
		}
	}
}
