/*
 * Wraps a paged list response: an int status and a message sit beside a DataEntity that holds
 * paging counters and a list of BaoXiaoBean entries. UserEntity is a separate static holder for
 * account values nested in the same class, and nothing here links it to the list or to DataEntity.
 * No method computes anything, so the paging numbers are only as consistent as whatever sets them.
 */
package com.torvedor.entity;

import java.util.List;

public class BaoXiaoList {

	/**
	 * status 接口状态值
	 * data 列表数据
	 * message 返回信息
	 * */

	private int status;
	private String message;
	/**
	 * Null until setData runs, so callers should check it before reading any paging field or the
	 * list.
	 */
	private DataEntity data;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public DataEntity getData() {
		return data;
	}

	/**
	 * Paging counters default to 0 and are not tied together here. For example, with total 45 and
	 * pageSize 20, totalPage has to be set to 3 from outside, because this class does no division
	 * or rounding.
	 */
	public static class DataEntity {
		/**
		 * noList 无账单
		 * total 账单总条数
		 * totalPage 账单总页数
		 * currentPage 账单当前页
		 * pageSize 页面尺寸
		 * offset 偏移
		 * dataList 账单信息
		 */
		private String noList;
		private int total;
		private int totalPage;
		private int currentPage;
		private int pageSize;
		private int offset;
		/**
		 * The list reference is stored and returned unchanged, so edits to it after setDataList
		 * show up through getDataList.
		 */
		private List<BaoXiaoBean> dataList;

		public void setNoList(String noList) {
			this.noList = noList;
		}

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

		public void setDataList(List<BaoXiaoBean> dataList) {
			this.dataList = dataList;
		}

		public String getNoList() {
			return noList;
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

		public List<BaoXiaoBean> getDataList() {
			return dataList;
		}
	}
	
	
	/**
	 * Flag-like values such as checkDaily, autoAllot, isDealer and tokenExpire are ints, not
	 * booleans. Callers compare them against numbers, and this class defines no meaning for those
	 * numbers.
	 */
	public static class UserEntity {
	
		/**
		 * userId 用户ID, userNm 用户登录账号, userNick 用户昵称, dealerId 供应商ID,
		 * checkDaily 是否需要点检, accountCash 账户金额, autoAllot 是否自动派单,
		 * isDealer 是否供应商账号, loginToken 登陆token, tokenTime 登陆时间,
		 * tokenExpire 登陆token是否有效
		 */
		private int userId;
		private String userNm;
		private String userNick;
		private int dealerId;
		private int checkDaily;
		/**
		 * accountCash is a double, the only floating-point field here. A value such as 0.1 is held
		 * in binary floating point, and sums of such values can show small rounding differences.
		 */
		private double accountCash;
		private int autoAllot;
		private int isDealer;
		/**
		 * loginToken, tokenTime and tokenExpire are three independent fields. Setting a new token
		 * does not reset tokenTime or tokenExpire, and no expiry check is done here.
		 */
		private String loginToken;
		private String tokenTime;
		private int tokenExpire;
		private int appHotVersion;
		
		

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserNm(String userNm) {
			this.userNm = userNm;
		}

		public void setUserNick(String userNick) {
			this.userNick = userNick;
		}

		public void setDealerId(int dealerId) {
			this.dealerId = dealerId;
		}

		public void setCheckDaily(int checkDaily) {
			this.checkDaily = checkDaily;
		}

		public void setAccountCash(double accountCash) {
			this.accountCash = accountCash;
		}

		public void setAutoAllot(int autoAllot) {
			this.autoAllot = autoAllot;
		}

		public void setIsDealer(int isDealer) {
			this.isDealer = isDealer;
		}

		public void setLoginToken(String loginToken) {
			this.loginToken = loginToken;
		}

		public void setTokenTime(String tokenTime) {
			this.tokenTime = tokenTime;
		}

		public void setTokenExpire(int tokenExpire) {
			this.tokenExpire = tokenExpire;
		}

		public void setAppHotVersion(int appHotVersion) {
			this.appHotVersion = appHotVersion;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserNm() {
			return userNm;
		}

		public String getUserNick() {
			return userNick;
		}

		public int getDealerId() {
			return dealerId;
		}

		public int getCheckDaily() {
			return checkDaily;
		}

		public double getAccountCash() {
			return accountCash;
		}

		public int getAutoAllot() {
			return autoAllot;
		}

		public int getIsDealer() {
			return isDealer;
		}

		public String getLoginToken() {
			return loginToken;
		}

		public String getTokenTime() {
			return tokenTime;
		}

		public int getTokenExpire() {
			return tokenExpire;
		}

		public int getAppHotVersion() {
			return appHotVersion;
		}


	}
	
}
