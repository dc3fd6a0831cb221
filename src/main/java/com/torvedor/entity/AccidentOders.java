/*
 * Holds one page of order records as a three-level nest: the outer holder carries a DataEntity,
 * which carries a PageEntity, which carries the list of AccidentInfo records. Nothing is computed
 * anywhere. Every member is a plain field with accessors, so a reader reaches a record by going
 * through data, then page, then dataList, and any level left unset comes back as null. Only
 * AccidentInfo implements Serializable, so records can be serialized on their own without the
 * wrapper levels. Within AccidentInfo every value except status is kept as text, which leaves
 * parsing of prices, fees, coordinates and times to callers.
 */
package com.torvedor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top wrapper whose single field is the only way in to the page and its records, so callers need
 * to check getData() for null before going deeper.
 */
public class AccidentOders {

    /**
     * Stays null until setData runs, because no constructor fills it in.
     */
    private DataEntity data;

    /**
     * Stores the given reference as is, including null, and replaces any earlier DataEntity.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Returns the same DataEntity instance that was set, not a copy, so changes made through it
     * show up in this holder.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Middle level of the nest. It is static, so it can be created without an AccidentOders
     * instance and holds no link back to one.
     */
    public static class DataEntity {

        /**
         * Null until setPage is called; getPage then returns it unchanged.
         */
        private PageEntity page;

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public PageEntity getPage() {
            return page;
        }

        /**
         * Innermost wrapper holding the record list. Like its parents it is static and keeps no
         * reference to the enclosing objects.
         */
        public static class PageEntity {

            /**
             * The list object itself is held, so a caller that adds to or clears the list after
             * setDataList also changes what getDataList returns. Iterating a null value throws
             * NullPointerException, while an empty list just yields no records.
             */
            private List<AccidentInfo> dataList;

            /**
             * Replaces the list reference, and passing null clears it. The previous list object is
             * left untouched.
             */
            public void setDataList(List<AccidentInfo> dataList) {
                this.dataList = dataList;
            }

            public List<AccidentInfo> getDataList() {
                return dataList;
            }

            /**
             * One order record and the only type here that implements Serializable, so it can be
             * written to an object stream by itself. All its fields are Strings or an int, and
             * both serialize without extra handling.
             */
            public static class AccidentInfo implements Serializable {

                /**
                 * Text fields start as null and the int status starts at 0 until a setter runs. No
                 * setter checks, trims or rejects a value.
                 */
                private String destUser;
                private String destPhone;
                private String dealerName;
                private String insDt;
                /**
                 * This value is kept as a String, as are price, one_price, price_result,
                 * pricePlanInsur, priceInsur, wheelFee, roadFee and otherFee. Any sum or
                 * comparison therefore needs parsing by the caller, and an empty or non-numeric
                 * value passes through unchanged.
                 */
                private String priceActualPlanInsur;
                private String arriveTime;
                private String custPhone;
                /**
                 * Spelled with an underscore, unlike most fields, and its accessors are
                 * getOne_price and setOne_price. Any code that finds properties by name must use
                 * that exact spelling.
                 */
                private String one_price;
                private String price_result;
                /**
                 * The only numeric field in the record. It defaults to 0 and is separate from
                 * statusText, so setting one does not update the other.
                 */
                private int status;
                /**
                 * helpAddrLat/helpAddrLng and destAddrLat/destAddrLng are four independent text
                 * fields. Nothing checks that a pair is complete or that a value is in range.
                 */
                private String helpAddrLat;
                private String price;
                private String pricePlanInsur;
                private String billingType;
                private String wheelFee;
                private String destAddrLat;
                private String orderMark;
                private String insurName;
                /**
                 * Separate from insur_code, which is declared near the end of the class. Each has
                 * its own accessors and neither setter touches the other, so a value set on one is
                 * not seen through the other.
                 */
                private String insurCode;
                private String destAddrLng;
                private String helpAddrLng;
                private String roadFee;
                private String caseCode;
                private String orderNo;
                private String custCarDesc;
                /**
                 * Independent of helpTypeText: setHelpType does not fill in helpTypeText, and the
                 * reverse is also true.
                 */
                private String helpType;
                private String dealerProviderName;
                private String driverName;
                private String custCarPlate;
                private String appointment;
                private String otherFee;
                private String receptionistName;
                private String custName;
                /**
                 * addr and destAddr are two unrelated fields, and neither is derived from the
                 * other.
                 */
                private String  addr;
                private String driverCarPlate;
                private String cityName;
                private String accidentType;
                private String backGrade;
                private String backName;
                private String areaName;
                private String cancelReason;
                private String custCarVin;

                public String getCustCarVin() {
                    return custCarVin;
                }

                public void setCustCarVin(String custCarVin) {
                    this.custCarVin = custCarVin;
                }

                /**
                 * Reads userDealerId, which is declared further down. Java lets methods use a
                 * field declared anywhere in the class, so this ordering has no effect on
                 * behavior.
                 */
                public String getUserDealerId() {
                    return userDealerId;
                }

                public void setUserDealerId(String userDealerId) {
                    this.userDealerId = userDealerId;
                }

                /**
                 * Declared between accessors rather than with the block above. driveMile, provName
                 * and priceInsur are placed the same way, as are the seven fields at the end of
                 * the class.
                 */
                private String userDealerId;

                public String getHelpAddrLng() {
                    return helpAddrLng;
                }

                public void setHelpAddrLng(String helpAddrLng) {
                    this.helpAddrLng = helpAddrLng;
                }

                public String getHelpAddrLat() {
                    return helpAddrLat;
                }

                public void setHelpAddrLat(String helpAddrLat) {
                    this.helpAddrLat = helpAddrLat;
                }

                public String getDestAddrLng() {
                    return destAddrLng;
                }

                public void setDestAddrLng(String destAddrLng) {
                    this.destAddrLng = destAddrLng;
                }

                public String getDestAddrLat() {
                    return destAddrLat;
                }

                public void setDestAddrLat(String destAddrLat) {
                    this.destAddrLat = destAddrLat;
                }

                public String getDestUser() {
                    return destUser;
                }

                public void setDestUser(String destUser) {
                    this.destUser = destUser;
                }

                public String getDestPhone() {
                    return destPhone;
                }

                public void setDestPhone(String destPhone) {
                    this.destPhone = destPhone;
                }

                /**
                 * From here to setStatus the class lists only setters, and the matching getters
                 * follow from getCaseCode onward. Each one stores or returns its own field with no
                 * checks.
                 */
                public void setCaseCode(String caseCode) {
                    this.caseCode = caseCode;
                }

                /**
                 * Stores the value exactly as given; no number format is enforced.
                 */
                public void setDriveMile(String driveMile) {
                    this.driveMile = driveMile;
                }

                private String driveMile;

                public void setProvName(String provName) {
                    this.provName = provName;
                }

                private String provName;

                public void setCustCarDesc(String custCarDesc) {
                    this.custCarDesc = custCarDesc;
                }

                public void setAppointment(String appointment) {
                    this.appointment = appointment;
                }

                public void setCustPhone(String custPhone) {
                    this.custPhone = custPhone;
                }

                public void setOne_price(String one_price) {
                    this.one_price = one_price;
                }

                public void setArriveTime(String arriveTime) {
                    this.arriveTime = arriveTime;
                }

                public void setPriceActualPlanInsur(String priceActualPlanInsur) {
                    this.priceActualPlanInsur = priceActualPlanInsur;
                }

                public void setReceptionistName(String receptionistName) {
                    this.receptionistName = receptionistName;
                }

                /**
                 * priceInsur sits beside pricePlanInsur and priceActualPlanInsur as a third
                 * separate field, and none of them is derived from another inside this class.
                 */
                public void setPriceInsur(String priceInsur) {
                    this.priceInsur = priceInsur;
                }

                private String priceInsur;

                public void setCustCarPlate(String custCarPlate) {
                    this.custCarPlate = custCarPlate;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public void setBillingType(String billingType) {
                    this.billingType = billingType;
                }

                public void setInsurCode(String insurCode) {
                    this.insurCode = insurCode;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                /**
                 * comCode is declared at the bottom of the class, after both of its accessors.
                 */
                public void setComCode(String comCode) {
                    this.comCode = comCode;
                }

                public void setCancelReason(String cancelReason) {
                    this.cancelReason = cancelReason;
                }

                public void setOrderMark(String orderMark) {
                    this.orderMark = orderMark;
                }

                public void setDispatcherName(String dispatcherName) {
                    this.dispatcherName = dispatcherName;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public void setDealerName(String dealerName) {
                    this.dealerName = dealerName;
                }

                public void setInsDt(String insDt) {
                    this.insDt = insDt;
                }

                public void setWheelFee(String wheelFee) {
                    this.wheelFee = wheelFee;
                }

                public void setInsurName(String insurName) {
                    this.insurName = insurName;
                }

                public void setOtherFee(String otherFee) {
                    this.otherFee = otherFee;
                }

                public void setPrice_result(String price_result) {
                    this.price_result = price_result;
                }

                public void setDriverCarPlate(String driverCarPlate) {
                    this.driverCarPlate = driverCarPlate;
                }

                public void setAccidentType(String accidentType) {
                    this.accidentType = accidentType;
                }

                public void setDealerProviderName(String dealerProviderName) {
                    this.dealerProviderName = dealerProviderName;
                }

                public void setCustName(String custName) {
                    this.custName = custName;
                }

                public void setPricePlanInsur(String pricePlanInsur) {
                    this.pricePlanInsur = pricePlanInsur;
                }

                public void setBackGrade(String backGrade) {
                    this.backGrade = backGrade;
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

                /**
                 * statusText is stored apart from the int status. A caller that changes status
                 * must also set statusText if both are meant to agree.
                 */
                public void setStatusText(String statusText) {
                    this.statusText = statusText;
                }

                /**
                 * Writes only insur_code and leaves insurCode as it was.
                 */
                public void setInsur_code(String insur_code) {
                    this.insur_code = insur_code;
                }

                /**
                 * Writes only destAddr; addr keeps its own value.
                 */
                public void setDestAddr(String destAddr) {
                    this.destAddr = destAddr;
                }

                public void setBackName(String backName) {
                    this.backName = backName;
                }

                public void setDriverName(String driverName) {
                    this.driverName = driverName;
                }

                public void setStatusDt(String statusDt) {
                    this.statusDt = statusDt;
                }

                /**
                 * Takes an int, unlike every other setter in this class, so a text status has to
                 * be converted before it is passed in.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public String getCaseCode() {
                    return caseCode;
                }

                public String getDriveMile() {
                    return driveMile;
                }

                public String getProvName() {
                    return provName;
                }

                public String getCustCarDesc() {
                    return custCarDesc;
                }

                public String getAppointment() {
                    return appointment;
                }

                public String getCustPhone() {
                    return custPhone;
                }

                public String getOne_price() {
                    return one_price;
                }

                public String getArriveTime() {
                    return arriveTime;
                }

                public String getPriceActualPlanInsur() {
                    return priceActualPlanInsur;
                }

                public String getReceptionistName() {
                    return receptionistName;
                }

                public String getPriceInsur() {
                    return priceInsur;
                }

                public String getCustCarPlate() {
                    return custCarPlate;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getBillingType() {
                    return billingType;
                }

                public String getInsurCode() {
                    return insurCode;
                }

                public String getAreaName() {
                    return areaName;
                }

                public String getPrice() {
                    return price;
                }

                public String getAddr() {
                    return addr;
                }

                public String getComCode() {
                    return comCode;
                }

                public String getCancelReason() {
                    return cancelReason;
                }

                public String getOrderMark() {
                    return orderMark;
                }

                public String getDispatcherName() {
                    return dispatcherName;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getDealerName() {
                    return dealerName;
                }

                public String getInsDt() {
                    return insDt;
                }

                public String getWheelFee() {
                    return wheelFee;
                }

                public String getInsurName() {
                    return insurName;
                }

                public String getOtherFee() {
                    return otherFee;
                }

                public String getPrice_result() {
                    return price_result;
                }

                public String getDriverCarPlate() {
                    return driverCarPlate;
                }

                public String getAccidentType() {
                    return accidentType;
                }

                public String getDealerProviderName() {
                    return dealerProviderName;
                }

                public String getCustName() {
                    return custName;
                }

                public String getPricePlanInsur() {
                    return pricePlanInsur;
                }

                public String getBackGrade() {
                    return backGrade;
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

                public String getStatusText() {
                    return statusText;
                }

                public String getInsur_code() {
                    return insur_code;
                }

                public String getDestAddr() {
                    return destAddr;
                }

                public String getBackName() {
                    return backName;
                }

                public String getDriverName() {
                    return driverName;
                }

                public String getStatusDt() {
                    return statusDt;
                }

                /**
                 * Returns 0 when setStatus was never called, so 0 cannot be told apart from an
                 * unset value.
                 */
                public int getStatus() {
                    return status;
                }

                /**
                 * These seven fields are declared after the accessors that use them. Moving them
                 * would not change behavior.
                 */
                private String comCode;
                private String statusText;
                private String dispatcherName;
                private String insur_code;
                private String destAddr;
                private String statusDt;
                private String helpTypeText;

            }
        }
    }
}
