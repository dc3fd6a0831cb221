/*
 * Has the same envelope shape as DealerOrderEntity: an int status, a message, a user and a data
 * payload. The payload type is a subclass of DealerOrderEntity.DealerEntity that adds a finance
 * field. This class does not extend DealerOrderEntity, so an instance of one cannot stand in for
 * the other even though their accessors match.
 */
package com.torvedor.entity;

public class DealerOrderChildrenEntity {
	/**
	 * Matches DealerOrderEntity.UserEntity field for field but is a separate type, so moving data
	 * between the two means copying each property.
	 */
	public static class UserEntity {
		private int userId;
		private String userNm;
		private String userNick;
		private int dealerId;
		private int isDealer;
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

	/**
	 * Inherits every order field and accessor from DealerOrderEntity.DealerEntity. Those fields
	 * are private in the parent, so this subclass reaches them only through the inherited getters
	 * and setters.
	 */
	public static class DealerEntity extends DealerOrderEntity.DealerEntity {
		private FinanceInfo finance;

        public FinanceInfo getFinance() {
            return finance;
        }

        public void setFinance(FinanceInfo finance) {
            this.finance = finance;
        }
    }

	/**
	 * Declared with the subclass type, so getData().getFinance() needs no cast. finance stays null
	 * until setFinance is called, and getData() returns null until setData is.
	 */
	private DealerEntity data;
	private String message;
	private UserEntity user;
	private int status;

	public void setData(DealerEntity data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public DealerEntity getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public UserEntity getUser() {
		return user;
	}

	public int getStatus() {
		return status;
	}
}
