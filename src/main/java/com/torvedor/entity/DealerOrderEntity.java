/*
 * Wraps one dealer-side order record in an envelope made of an int status, a message string, a
 * UserEntity and a DealerEntity payload, each reached through plain accessors. DealerEntity holds
 * the order as a wide set of string fields plus one int status: customer, vehicle, addresses,
 * coordinates, distances, prices, driver and insurer values. UserEntity holds the account id,
 * names, dealer link and token values. Nothing in the file validates, converts or links these
 * values; each getter returns what its setter last stored, or null or 0 if it was never set.
 * DealerOrderChildrenEntity subclasses DealerEntity to add more data.
 */
package com.torvedor.entity;

public class DealerOrderEntity {

    /**
     * Account record attached to the envelope. Its ids and flags are primitive ints, so an unset
     * userId, dealerId or isDealer reads as 0, the same as an explicit 0.
     */
    public static class UserEntity {
        private int userId;
        private String userNm;
        private String userNick;
        /**
         * dealerId is an int here but a String in DealerEntity, so matching a user to an order
         * needs a conversion. For example, 37 must be turned into String.valueOf(37), which is
         * "37", before calling equals; a stored " 37" with a leading space would then not match.
         */
        private int dealerId;
        private int isDealer;
        /**
         * The token, its time string and its expiry int are stored side by side with no check
         * between them. This class never compares tokenTime with tokenExpire, and it does not fix
         * the unit of tokenExpire.
         */
        private String loginToken;
        private String tokenTime;
        private int tokenExpire;
        /**
         * Defaults to 0 when never set, like the other int fields of this type.
         */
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
     * Order fields, all private and mostly strings. firstAssignDealer, cancelReason and statusText
     * are declared further down between the methods; Java allows this, and they are ordinary
     * instance fields that start as null like the rest.
     */
    public static class DealerEntity {
        private String workOrderType; //工单类型
        private String cancelMile;
        private String checkMark;
        private String caseCode;//案件编号
        private String checkMile;//公里
        private String wheels;
        /**
         * CompleteOrderInfo names its similar field one_price. The bean property names differ
         * (onePrice here, one_price there), so a name-based property copy between the two classes
         * leaves the value behind.
         */
        private String onePrice; // 单车价格
        /**
         * Kept as a String, unlike the int dealerId in UserEntity.
         */
        private String dealerId;
        private String orderNo;
        /**
         * Counts such as callTimes and visitTimes are text, so string comparison puts "10" before
         * "9". Convert with Integer.parseInt before comparing; it throws NumberFormatException for
         * null, empty or non-numeric text.
         */
        private String callTimes;

        private String custName;
        private String custPhone;
        private String backGrade;
        private String backNote;
        /**
         * preStatus is a String while status is an int, so comparing the previous and the current
         * value needs a conversion. When unset, status reads 0 and preStatus reads null.
         */
        private String preStatus;
        private int status;
        private String helpTypeText;
        private String ydCreateName;
        private String ydOperator;
        private String statusDt;
        /**
         * Distances (arriveDis, workDis and the planRoute and actual fields below) are strings
         * that nothing here parses, so their unit and format are whatever the setter was given.
         */
        private String arriveDis;
        private String workDis;
        /**
         * Prices are strings as well. Joining two with + concatenates, so "12.5" + "3" yields
         * "12.53"; parse them, for example with new BigDecimal, before doing any arithmetic.
         */
        private String price; // 预估价格
        private String custCarDescr;
        private String custCarPlate;
        private String addr;
        private String auditStatus;
        private String auditNote;
        private String driverName;
        private String driverMobile;
        private String driverId;
        /**
         * Each latitude/longitude pair is two separate strings with no link between them; this
         * applies to dest_addr, accept, net and helpAddr. Setting one half of a pair leaves the
         * other null.
         */
        private String dest_addr_lat;//目的地纬度
        private String dest_addr_lng;//目的地经度
        private String orderMark;
        private String insurName; // 保险公司
        private String dealerProviderId;
        private String checkStatus;
        private String insurId;
        private String destPhone;
        private String destName;
        private String destAddr;
        private String driverMark; // 供应商备注

        private String firstCallTime;
        private String responseTime;
        private String appointment;
        private String billingType; //计价方式
        /**
         * Underscored fields keep their underscores in the accessor names (getPrice_plan,
         * setPrice_actual_plan_insur), so the bean property names derived from them are price_plan
         * and so on, the same as the fields.
         */
        private String price_plan; // 预计里程费
        private String price_actual_plan;// 实际里程费
        private String price_insur; // 保险公司预估
        private String price_plan_insur;//案发地到目的地预计费用
        private String price_actual_plan_insur;//案发地到目的地实际费用
        private String noCustSmsNotice;
        private String accept_lng; // 案发经度
        private String accept_lat; // 案发纬度
        private String net_lng;
        private String net_lat;
        private String helpAddrLng;//救援起始位置经度
        private String helpAddrLat;//救援起始位置纬度
        private String driverComeTime;
        private String planRouteBackDis;
        private String planRouteWorkDis;
        private String planRouteArriveDis;
        /**
         * Its accessors use exactly this spelling, getActualPanRouteArriveDis and
         * setActualPanRouteArriveDis. A name-based lookup must use actualPanRouteArriveDis, while
         * the next field is spelled actualPlanRouteWorkDis.
         */
        private String actualPanRouteArriveDis;
        private String actualPlanRouteWorkDis;
        private String visitTimes;
        private String priceResult; // 调度前返回价格
        private String insDt;
        private String insurCode;
        private String insurOrderNo; // 保险工单号
        private String urgeInfo;

        /**
         * Each accessor below only reads or writes its own field: no null check, trimming or
         * copying. Setters and getters appear in no fixed order, so find a property by its name
         * rather than its position.
         */
        public String getWorkOrderType() {
            return workOrderType;
        }

        public void setWorkOrderType(String workOrderType) {
            this.workOrderType = workOrderType;
        }

        public String getCancelMile() {
            return cancelMile;
        }

        public void setCancelMile(String cancelMile) {
            this.cancelMile = cancelMile;
        }

        public String getCheckMark() {
            return checkMark;
        }

        public void setCheckMark(String checkMark) {
            this.checkMark = checkMark;
        }

		public String getCaseCode() {
			return caseCode;
		}

		public void setCaseCode(String caseCode) {
			this.caseCode = caseCode;
		}

		public String getCheckMile() {
			return checkMile;
		}

		public void setCheckMile(String checkMile) {
			this.checkMile = checkMile;
		}

        public String getWheels() {
            return wheels;
        }

        public void setWheels(String wheels) {
            this.wheels = wheels;
        }

        /**
         * First of a long run of setters. Each one replaces the stored reference, and passing null
         * clears the value.
         */
        public void setOnePrice(String onePrice) {
            this.onePrice = onePrice;
        }

        public void setAccept_lat(String accept_lat) {
            this.accept_lat = accept_lat;
        }

        public void setAppointment(String appointment) {
            this.appointment = appointment;
        }

        public void setAccept_lng(String accept_lng) {
            this.accept_lng = accept_lng;
        }

        public void setCustPhone(String custPhone) {
            this.custPhone = custPhone;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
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

        public void setAuditNote(String auditNote) {
            this.auditNote = auditNote;
        }

        public void setDriverComeTime(String driverComeTime) {
            this.driverComeTime = driverComeTime;
        }

        public void setPrice_plan(String price_plan) {
            this.price_plan = price_plan;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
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

        public void setInsurId(String insurId) {
            this.insurId = insurId;
        }

        public void setYdCreateName(String ydCreateName) {
            this.ydCreateName = ydCreateName;
        }

        public void setNet_lat(String net_lat) {
            this.net_lat = net_lat;
        }

        public void setPlanRouteWorkDis(String planRouteWorkDis) {
            this.planRouteWorkDis = planRouteWorkDis;
        }

        public void setDealerProviderId(String dealerProviderId) {
            this.dealerProviderId = dealerProviderId;
        }

        public void setHelpTypeText(String helpTypeText) {
            this.helpTypeText = helpTypeText;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

		public void setPriceResult(String priceResult) {
            this.priceResult = priceResult;
        }

        public void setYdOperator(String ydOperator) {
            this.ydOperator = ydOperator;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDestAddr(String destAddr) {
            this.destAddr = destAddr;
        }

        public void setStatusDt(String statusDt) {
            this.statusDt = statusDt;
        }

        /**
         * One of the few setters taking an int. A status that arrives as text must be parsed
         * first, for example Integer.parseInt("3") gives 3.
         */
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

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setFirstAssignDealer(String firstAssignDealer) {
            this.firstAssignDealer = firstAssignDealer;
        }

        /**
         * Declared among the methods rather than in the field block above, but still a private
         * instance field that starts as null.
         */
        private String firstAssignDealer;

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

        /**
         * Declared mid-class like firstAssignDealer. It is separate from cancelMile in the upper
         * block, so each must be set on its own.
         */
        private String cancelReason;

        public void setPrice_plan_insur(String price_plan_insur) {
            this.price_plan_insur = price_plan_insur;
        }

        public void setPlanRouteBackDis(String planRouteBackDis) {
            this.planRouteBackDis = planRouteBackDis;
        }

        public void setFirstCallTime(String firstCallTime) {
            this.firstCallTime = firstCallTime;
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

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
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

        public void setUrgeInfo(String urgeInfo) {
            this.urgeInfo = urgeInfo;
        }

        public void setBackGrade(String backGrade) {
            this.backGrade = backGrade;
        }

        /**
         * statusText is independent of status: setting one never updates the other. A record can
         * therefore hold status 2 with a statusText describing some other state unless both are
         * set together.
         */
        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setHelpAddrLat(String helpAddrLat) {
            this.helpAddrLat = helpAddrLat;
        }

        public void setDriverMark(String driverMark) {
            this.driverMark = driverMark;
        }

        public void setVisitTimes(String visitTimes) {
            this.visitTimes = visitTimes;
        }

        /**
         * Getters match the setters above one for one. Each returns the stored reference
         * unchanged, or null if its setter was never called.
         */
        public String getCancelReason() {
            return cancelReason;
        }

        public String getOnePrice() {
            return onePrice;
        }

        public String getAccept_lat() {
            return accept_lat;
        }

        public String getAppointment() {
            return appointment;
        }

        public String getAccept_lng() {
            return accept_lng;
        }

        public String getCustPhone() {
            return custPhone;
        }

        public String getCallTimes() {
            return callTimes;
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

        public String getAuditNote() {
            return auditNote;
        }

        public String getDriverComeTime() {
            return driverComeTime;
        }

        public String getPrice_plan() {
            return price_plan;
        }

        public String getDriverMobile() {
            return driverMobile;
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

        public String getInsurId() {
            return insurId;
        }

        public String getYdCreateName() {
            return ydCreateName;
        }

        public String getNet_lat() {
            return net_lat;
        }

        public String getPlanRouteWorkDis() {
            return planRouteWorkDis;
        }

        public String getDealerProviderId() {
            return dealerProviderId;
        }

        public String getHelpTypeText() {
            return helpTypeText;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getPriceResult() {
            return priceResult;
        }

        public String getYdOperator() {
            return ydOperator;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDestAddr() {
            return destAddr;
        }

        public String getStatusDt() {
            return statusDt;
        }

        /**
         * Returns 0 when setStatus was never called, which cannot be told apart from an explicit
         * 0.
         */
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

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getFirstAssignDealer() {
            return firstAssignDealer;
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

        public String getPrice_plan_insur() {
            return price_plan_insur;
        }

        public String getPlanRouteBackDis() {
            return planRouteBackDis;
        }

        public String getFirstCallTime() {
            return firstCallTime;
        }

        public String getInsDt() {
            return insDt;
        }

        public String getDestPhone() {
            return destPhone;
        }

        /**
         * Returns text. To compare it with UserEntity.getDealerId(), convert the int side to a
         * String, or parse this side to an int.
         */
        public String getDealerId() {
            return dealerId;
        }

        public String getResponseTime() {
            return responseTime;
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

        public String getUrgeInfo() {
            return urgeInfo;
        }

        public String getBackGrade() {
            return backGrade;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getHelpAddrLat() {
            return helpAddrLat;
        }

        public String getDriverMark() {
            return driverMark;
        }

        public String getVisitTimes() {
            return visitTimes;
        }

        /**
         * Last field of DealerEntity, declared after all its accessors; position inside the class
         * body has no effect on initialisation here.
         */
        private String statusText;
    }

    /**
     * The envelope has its own status separate from data's status, so getStatus() here and
     * getData().getStatus() can hold different values.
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

    /**
     * Returns null until setData is called, so a chained call such as getData().getOrderNo() then
     * throws NullPointerException.
     */
    public DealerEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same rule as getData(): null until setUser is called, so check it before calling getUserId()
     * or getLoginToken() on the result.
     */
    public UserEntity getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }
}
