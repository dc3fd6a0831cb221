/*
 * Serializable record of one shared order: who offered it, who accepted it, addresses, phones,
 * dates and a status code, all held as plain values with paired accessors and no checks.
 */
package com.torvedor.entity;

import java.io.Serializable;

public class ShareOrderInfo implements Serializable {

	/**
	 * Free text, not checked against any fixed set of values.
	 */
	private String shareType;
	private String carType;//车辆型号
	private String acceptPhone;
	private String contactPhone;//联系电话
	/**
	 * Primitive int, so an object never given an id reports 0.
	 */
	private int id;
	/**
	 * Starts at 0, which the listed codes treat as not yet accepted; a freshly built object
	 * therefore reads as an open order until setStatus runs.
	 */
	private int status;//：0未被接收 1.已接单并开单提交 5.已终止 6.过期  -1为关闭
	/**
	 * Set separately from status; no code here keeps the two in step.
	 */
	private String statusText;//提供者订单状态
	private String name;//提供者名字
	/**
	 * Dates are kept as text with no parsing, so comparing createDate with expireDate needs the
	 * caller to parse both.
	 */
	private String createDate;//订单创建时间
	private String expireDate;//订单过期时间
	private String acceptName;//接单者名字
	private String destAddr;//目的地
	private String startAddr;//出发地

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setCarType(String carType) {
	     this.carType = carType;
	 }
	 public void setAcceptPhone(String acceptPhone) {
	     this.acceptPhone = acceptPhone;
	 }
	 public void setStatusText(String statusText) {
	     this.statusText = statusText;
	 }
	 public void setName(String name) {
	     this.name = name;
	 }
	 public void setAcceptName(String acceptName) {
	     this.acceptName = acceptName;
	 }
	 public void setDestAddr(String destAddr) {
	     this.destAddr = destAddr;
	 }
	 public void setExpireDate(String expireDate) {
	     this.expireDate = expireDate;
	 }
	 public void setId(int id) {
	     this.id = id;
	 }
	 public void setContactPhone(String contactPhone) {
	     this.contactPhone = contactPhone;
	 }
	 public void setStatus(int status) {
	     this.status = status;
	 }
	 public void setStartAddr(String startAddr) {
	     this.startAddr = startAddr;
	 }
	 public void setCreateDate(String createDate) {
	     this.createDate = createDate;
	 }

	 public String getCarType() {
	     return carType;
	 }

	 public String getAcceptPhone() {
	     return acceptPhone;
	 }

	 public String getStatusText() {
	     return statusText;
	 }

	 public String getName() {
	     return name;
	 }

	 public String getAcceptName() {
	     return acceptName;
	 }

	 public String getDestAddr() {
	     return destAddr;
	 }

	 public String getExpireDate() {
	     return expireDate;
	 }

	 public int getId() {
	     return id;
	 }

	 public String getContactPhone() {
	     return contactPhone;
	 }

	 public int getStatus() {
	     return status;
	 }

	 public String getStartAddr() {
	     return startAddr;
	 }

	 public String getCreateDate() {
	     return createDate;
	 }

}
