/*
 * Models a paged result in three levels. HighWayBean wraps a status int and message text around a
 * DataEntity, which holds paging counters and a list of HighWayEntity rows, each a record of
 * highway-related fields for an order. A reader goes down the nesting through getData(), then
 * getDataList(), then each entry's getters, and any level may be null if it was never set. All
 * three classes are mutable beans with accessor pairs only. The two nested classes are static, so
 * they can be created on their own, for example with new HighWayBean.DataEntity.HighWayEntity().
 */
package com.torvedor.entity;

import java.util.List;

public class HighWayBean {
	private DataEntity data;
	private String message;
	/**
	 * An int defaulting to 0 when unset, stored independently of message, so neither value is
	 * checked against the other.
	 */
	private int status;

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public DataEntity getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public static class DataEntity {
		/**
		 * The paging ints are stored as given and never reconciled. For example, total 45 with
		 * pageSize 20 leaves totalPage at whatever was set rather than 3, and offset is not
		 * computed from currentPage.
		 */
		private int currentPage;
		/**
		 * Null until setDataList runs. The list is held by reference, so changes made through
		 * getDataList are visible to every holder of this DataEntity.
		 */
		private List<HighWayEntity> dataList;
		private int offset;
		private int pageSize;
		private int total;
		private int totalPage;

		public void setTotal(int total) {
			this.total = total;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public void setDataList(List<HighWayEntity> dataList) {
			this.dataList = dataList;
		}

		public int getTotal() {
			return total;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getOffset() {
			return offset;
		}

		public List<HighWayEntity> getDataList() {
			return dataList;
		}

		/**
		 * Static, so it needs no DataEntity or HighWayBean instance and only shares their
		 * enclosing names.
		 */
		public static class HighWayEntity {

			private String highwayDt;
			private String orderNo;
			/**
			 * ontoDt, leaveDt and highwayDt are unparsed date text, and no ordering between them
			 * is enforced.
			 */
			private String ontoDt;
			private String hwType;
			private String highwayStatus;
			private String driverCarPlate;
			/**
			 * hwPrice and roadFeeVerify are kept as text with no numeric check, and neither is
			 * derived from the other.
			 */
			private String hwPrice;
			private String leaveDt;
			private String custCarPlate;
			private String leaveAddr;
			private String ontoAddr;
			private String driverName;
			/**
			 * The id is a String, so comparing two entries by id needs equals, not ==.
			 */
			private String id;
			private String roadFeeVerify;
			private String highwayName;
			private String highwayFeeType;
			private String roadFeePayMode;
			public String getRoadFeePayMode() {
				return roadFeePayMode;
			}

			public void setRoadFeePayMode(String roadFeePayMode) {
				this.roadFeePayMode = roadFeePayMode;
			}
			public String getHighwayFeeType() {
				return highwayFeeType;
			}

			public void setHighwayFeeType(String highwayFeeType) {
				this.highwayFeeType = highwayFeeType;
			}

			
			public String getRoadFeeVerify() {
				return roadFeeVerify;
			}

			public void setRoadFeeVerify(String roadFeeVerify) {
				this.roadFeeVerify = roadFeeVerify;
			}

			public void setHighwayDt(String highwayDt) {
				this.highwayDt = highwayDt;
			}

			public void setOrderNo(String orderNo) {
				this.orderNo = orderNo;
			}

			public void setOntoDt(String ontoDt) {
				this.ontoDt = ontoDt;
			}

			public void setHwType(String hwType) {
				this.hwType = hwType;
			}

			public void setHighwayStatus(String highwayStatus) {
				this.highwayStatus = highwayStatus;
			}

			public void setDriverCarPlate(String driverCarPlate) {
				this.driverCarPlate = driverCarPlate;
			}

			public void setHwPrice(String hwPrice) {
				this.hwPrice = hwPrice;
			}

			public void setLeaveDt(String leaveDt) {
				this.leaveDt = leaveDt;
			}

			public void setCustCarPlate(String custCarPlate) {
				this.custCarPlate = custCarPlate;
			}

			public void setLeaveAddr(String leaveAddr) {
				this.leaveAddr = leaveAddr;
			}

			public void setOntoAddr(String ontoAddr) {
				this.ontoAddr = ontoAddr;
			}

			public void setDriverName(String driverName) {
				this.driverName = driverName;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setHighwayName(String highwayName) {
				this.highwayName = highwayName;
			}

			public String getHighwayDt() {
				return highwayDt;
			}

			public String getOrderNo() {
				return orderNo;
			}

			public String getOntoDt() {
				return ontoDt;
			}

			public String getHwType() {
				return hwType;
			}

			public String getHighwayStatus() {
				return highwayStatus;
			}

			public String getDriverCarPlate() {
				return driverCarPlate;
			}

			public String getHwPrice() {
				return hwPrice;
			}

			public String getLeaveDt() {
				return leaveDt;
			}

			public String getCustCarPlate() {
				return custCarPlate;
			}

			public String getLeaveAddr() {
				return leaveAddr;
			}

			public String getOntoAddr() {
				return ontoAddr;
			}

			public String getDriverName() {
				return driverName;
			}

			public String getId() {
				return id;
			}

			public String getHighwayName() {
				return highwayName;
			}

		}
	}

}
