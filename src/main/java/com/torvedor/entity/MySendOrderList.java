/*
 * Models a paged order listing as three nested holders. The outer class carries a status, a
 * message and one DataEntity; DataEntity carries two int totals and one PageEntity; PageEntity
 * carries paging counters and the list of DataListEntity rows. Each type is a plain field store
 * with a getter and setter per field and no logic, so no value is derived, validated or kept
 * consistent with another. Reading a row means walking getData().getPage().getDataList(), and each
 * step returns null if its setter was never called.
 */
package com.torvedor.entity;

import java.util.List;

/**
 * Does not extend ParentEntity, so status and message here are this class's own fields.
 */
public class MySendOrderList {

    /**
     * Null until setData runs; every nested read starts here, so a null check at this level guards
     * the whole chain below it.
     */
    private DataEntity data;
    private String message;
    /**
     * Reads 0 until setStatus is called; nothing in this class checks it before data is read.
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

    /**
     * Holds one page of rows next to two totals; the totals are independent fields, not sums over
     * the page's rows.
     */
    public static class DataEntity {

        /**
         * Null until setPage is called; the two total getters still return their ints (0 by
         * default), so the totals can be read without a page.
         */
        private PageEntity page;
        /**
         * Declared int, while each row's price_result is a String. An int holds only whole
         * numbers, so a total such as 31.5 cannot be stored here, and filling it from rows means
         * parsing each string first.
         */
        private int total_price_result;
        /**
         * Also an int, while its row-level counterpart priceInsur is a String.
         */
        private int total_price_insur;

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public void setTotal_price_result(int total_price_result) {
            this.total_price_result = total_price_result;
        }

        public void setTotal_price_insur(int total_price_insur) {
            this.total_price_insur = total_price_insur;
        }

        public PageEntity getPage() {
            return page;
        }

        public int getTotal_price_result() {
            return total_price_result;
        }

        public int getTotal_price_insur() {
            return total_price_insur;
        }

        /**
         * Paging counters beside the row list; none is computed from another. For example, total
         * 45 with pageSize 10 does not set totalPage to 5 here: getTotalPage returns whatever was
         * last set, and offset is likewise not rebuilt from currentPage and pageSize.
         */
        public static class PageEntity {

            /**
             * A String among int counters, stored and returned as is; null until set.
             */
            private String noList;
            /**
             * The int counters read 0 until set, so an unset page looks the same as one reporting
             * a total of 0.
             */
            private int total;
            private int totalPage;
            private int currentPage;
            private int pageSize;
            private int offset;
            /**
             * Null until setDataList runs, which differs from an empty list; getDataList returns
             * this same reference, so callers that add or remove rows through it change this page.
             */
            private List<DataListEntity> dataList;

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

            /**
             * Stores the given list reference as is, so later changes the caller makes to that
             * list show up through getDataList.
             */
            public void setDataList(List<DataListEntity> dataList) {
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

            public List<DataListEntity> getDataList() {
                return dataList;
            }

            /**
             * One order row of sixty-seven fields, mostly String with some int and double, each
             * with its own getter and setter and no logic linking any two of them.
             */
            public static class DataListEntity {

                /**
                 * caseCode and orderNo are separate String fields; nothing here ties one to the
                 * other or checks that either is unique across rows.
                 */
                private String caseCode;
                /**
                 * Time-like values such as firstCallTime, arriveTime, statusDt, insDt,
                 * finishStatusDt and responseTime are kept as unparsed Strings, so comparing them
                 * as dates needs parsing first.
                 */
                private String firstCallTime;
                private String addr;
                private String appointment;
                private String arriveTime;
                private String cancelReason;
                private String backGrade;
                private String statusDt;
                /**
                 * status, backStatus, auditStatus and helpType each have a separate text partner
                 * (statusText, backStatusText, auditStatusText, helpTypeText). Setting one does
                 * not update its partner, so code that changes one must set the other to keep them
                 * matching.
                 */
                private int status;
                private String destAddr;
                private String driverCarPlate;
                private String backName;
                private String helpType;
                private String custCarDesc;
                private String callTimes;
                /**
                 * Fees are stored as double: roadFee, otherFee, wheelFee, checkPrice, one_price
                 * and totalPrice. Binary floating point does not hold most decimal fractions
                 * exactly, so 0.1 + 0.2 gives 0.30000000000000004; round or format before display
                 * or equality tests.
                 */
                private double roadFee;
                private String driverName;
                private String custName;
                private String firstAssignDealer;
                private String receptionistName;
                private int backStatus;
                private String custCarPlate;
                private String custPhone;
                private String orderMark;
                private String provName;
                private String backStatusText;
                private String areaName;
                private String dealerProviderName;
                private String helpTypeText;
                private String insDt;
                private String cityName;
                private String accidentType;
                /**
                 * The audit group (auditInputStatus, auditNodeStatus, auditPicStatus, auditStatus)
                 * is four independent ints, each 0 until set; no combined audit state is derived
                 * from them here.
                 */
                private int auditInputStatus;
                private int auditNodeStatus;
                private String auditNote;
                private int auditPicStatus;
                private int auditStatus;
                private String auditStatusText;
                private String billingType;
                private double checkPrice;
                private String comCode;
                private String dealerName;
                private String dispatcherName;
                /**
                 * driveMile is a String while the fees are doubles, so any arithmetic on it needs
                 * parsing first; null when unset.
                 */
                private String driveMile;
                private String driverMark;
                private String driverMobile;
                private String finishStatusDt;
                /**
                 * insurCode and insur_code are two separate fields with separate accessors; a
                 * value set through one is not seen through the other.
                 */
                private String insurCode;
                private String insurName;
                private String insur_code;
                /**
                 * one_price is one of the double fields; totalPrice is not computed from it or
                 * from any other fee.
                 */
                private double one_price;
                private String orderNo;
                private double otherFee;
                /**
                 * price and the insurance price fields below are Strings, unlike the double fees
                 * around them, so the two groups cannot be added together without parsing the
                 * strings.
                 */
                private String price;
                private String priceActualPlanInsur;
                private String priceInsur;
                private String pricePlanInsur;
                private String price_result;
                private String responseTime;
                /**
                 * An int that reads 0 until set; no code here gives 0 or any other value a
                 * meaning.
                 */
                private int selfSettle;
                private String statusText;
                /**
                 * Changed only through setTotalPrice and never summed from the fees: roadFee 50
                 * and wheelFee 30 leave totalPrice at whatever was last set, 0.0 by default.
                 */
                private double totalPrice;
                private String visitTimes;
                private double wheelFee;
                private String ydCreateName;
                private String ydCustomer;
                private String ydOperator;

                /**
                 * Direct read and write of one field, like every other accessor pair in this row
                 * class.
                 */
                public String getDealerProviderName() {
                    return dealerProviderName;
                }

                public void setDealerProviderName(String dealerProviderName) {
                    this.dealerProviderName = dealerProviderName;
                }

                public void setCaseCode(String caseCode) {
                    this.caseCode = caseCode;
                }

                public void setFirstCallTime(String firstCallTime) {
                    this.firstCallTime = firstCallTime;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public void setAppointment(String appointment) {
                    this.appointment = appointment;
                }

                public void setArriveTime(String arriveTime) {
                    this.arriveTime = arriveTime;
                }

                public void setCancelReason(String cancelReason) {
                    this.cancelReason = cancelReason;
                }

                public void setBackGrade(String backGrade) {
                    this.backGrade = backGrade;
                }

                public void setStatusDt(String statusDt) {
                    this.statusDt = statusDt;
                }

                /**
                 * Writes only the int status; statusText keeps its previous value.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public void setDestAddr(String destAddr) {
                    this.destAddr = destAddr;
                }

                public void setDriverCarPlate(String driverCarPlate) {
                    this.driverCarPlate = driverCarPlate;
                }

                public void setBackName(String backName) {
                    this.backName = backName;
                }

                public void setHelpType(String helpType) {
                    this.helpType = helpType;
                }

                public void setCustCarDesc(String custCarDesc) {
                    this.custCarDesc = custCarDesc;
                }

                public void setCallTimes(String callTimes) {
                    this.callTimes = callTimes;
                }

                /**
                 * Accepts any double, including negative values or NaN, because no check is made
                 * before storing.
                 */
                public void setRoadFee(double roadFee) {
                    this.roadFee = roadFee;
                }

                public void setDriverName(String driverName) {
                    this.driverName = driverName;
                }

                public void setCustName(String custName) {
                    this.custName = custName;
                }

                public void setFirstAssignDealer(String firstAssignDealer) {
                    this.firstAssignDealer = firstAssignDealer;
                }

                public void setReceptionistName(String receptionistName) {
                    this.receptionistName = receptionistName;
                }

                public void setBackStatus(int backStatus) {
                    this.backStatus = backStatus;
                }

                public void setCustCarPlate(String custCarPlate) {
                    this.custCarPlate = custCarPlate;
                }

                public void setCustPhone(String custPhone) {
                    this.custPhone = custPhone;
                }

                public void setOrderMark(String orderMark) {
                    this.orderMark = orderMark;
                }

                public void setProvName(String provName) {
                    this.provName = provName;
                }

                public void setBackStatusText(String backStatusText) {
                    this.backStatusText = backStatusText;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public void setHelpTypeText(String helpTypeText) {
                    this.helpTypeText = helpTypeText;
                }

                public void setInsDt(String insDt) {
                    this.insDt = insDt;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public void setAccidentType(String accidentType) {
                    this.accidentType = accidentType;
                }

                public void setAuditInputStatus(int auditInputStatus) {
                    this.auditInputStatus = auditInputStatus;
                }

                public void setAuditNodeStatus(int auditNodeStatus) {
                    this.auditNodeStatus = auditNodeStatus;
                }

                public void setAuditNote(String auditNote) {
                    this.auditNote = auditNote;
                }

                public void setAuditPicStatus(int auditPicStatus) {
                    this.auditPicStatus = auditPicStatus;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public void setAuditStatusText(String auditStatusText) {
                    this.auditStatusText = auditStatusText;
                }

                public void setBillingType(String billingType) {
                    this.billingType = billingType;
                }

                public void setCheckPrice(double checkPrice) {
                    this.checkPrice = checkPrice;
                }

                public void setComCode(String comCode) {
                    this.comCode = comCode;
                }

                public void setDealerName(String dealerName) {
                    this.dealerName = dealerName;
                }

                public void setDispatcherName(String dispatcherName) {
                    this.dispatcherName = dispatcherName;
                }

                public void setDriveMile(String driveMile) {
                    this.driveMile = driveMile;
                }

                public void setDriverMark(String driverMark) {
                    this.driverMark = driverMark;
                }

                public void setDriverMobile(String driverMobile) {
                    this.driverMobile = driverMobile;
                }

                public void setFinishStatusDt(String finishStatusDt) {
                    this.finishStatusDt = finishStatusDt;
                }

                public void setInsurCode(String insurCode) {
                    this.insurCode = insurCode;
                }

                public void setInsurName(String insurName) {
                    this.insurName = insurName;
                }

                /**
                 * Writes insur_code only; getInsurCode still returns the separate insurCode field.
                 */
                public void setInsur_code(String insur_code) {
                    this.insur_code = insur_code;
                }

                /**
                 * Stores one_price only; totalPrice is unchanged by this call.
                 */
                public void setOne_price(double one_price) {
                    this.one_price = one_price;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public void setOtherFee(double otherFee) {
                    this.otherFee = otherFee;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPriceActualPlanInsur(String priceActualPlanInsur) {
                    this.priceActualPlanInsur = priceActualPlanInsur;
                }

                public void setPriceInsur(String priceInsur) {
                    this.priceInsur = priceInsur;
                }

                public void setPricePlanInsur(String pricePlanInsur) {
                    this.pricePlanInsur = pricePlanInsur;
                }

                /**
                 * Writes price_result only; DataEntity's total_price_result is not updated, so the
                 * page totals and row values can differ.
                 */
                public void setPrice_result(String price_result) {
                    this.price_result = price_result;
                }

                public void setResponseTime(String responseTime) {
                    this.responseTime = responseTime;
                }

                public void setSelfSettle(int selfSettle) {
                    this.selfSettle = selfSettle;
                }

                public void setStatusText(String statusText) {
                    this.statusText = statusText;
                }

                /**
                 * Sets the stored total directly; no fee setter calls this, so the caller is
                 * responsible for keeping it in line with the fees.
                 */
                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setVisitTimes(String visitTimes) {
                    this.visitTimes = visitTimes;
                }

                public void setWheelFee(double wheelFee) {
                    this.wheelFee = wheelFee;
                }

                public void setYdCreateName(String ydCreateName) {
                    this.ydCreateName = ydCreateName;
                }

                public void setYdCustomer(String ydCustomer) {
                    this.ydCustomer = ydCustomer;
                }

                public void setYdOperator(String ydOperator) {
                    this.ydOperator = ydOperator;
                }

                public String getCaseCode() {
                    return caseCode;
                }

                public String getFirstCallTime() {
                    return firstCallTime;
                }

                public String getAddr() {
                    return addr;
                }

                public String getAppointment() {
                    return appointment;
                }

                public String getArriveTime() {
                    return arriveTime;
                }

                public String getCancelReason() {
                    return cancelReason;
                }

                public String getBackGrade() {
                    return backGrade;
                }

                public String getStatusDt() {
                    return statusDt;
                }

                /**
                 * Returns the raw int; display text comes from getStatusText, which is stored
                 * separately.
                 */
                public int getStatus() {
                    return status;
                }

                public String getDestAddr() {
                    return destAddr;
                }

                public String getDriverCarPlate() {
                    return driverCarPlate;
                }

                public String getBackName() {
                    return backName;
                }

                public String getHelpType() {
                    return helpType;
                }

                public String getCustCarDesc() {
                    return custCarDesc;
                }

                public String getCallTimes() {
                    return callTimes;
                }

                public double getRoadFee() {
                    return roadFee;
                }

                public String getDriverName() {
                    return driverName;
                }

                public String getCustName() {
                    return custName;
                }

                public String getFirstAssignDealer() {
                    return firstAssignDealer;
                }

                public String getReceptionistName() {
                    return receptionistName;
                }

                public int getBackStatus() {
                    return backStatus;
                }

                public String getCustCarPlate() {
                    return custCarPlate;
                }

                public String getCustPhone() {
                    return custPhone;
                }

                public String getOrderMark() {
                    return orderMark;
                }

                public String getProvName() {
                    return provName;
                }

                public String getBackStatusText() {
                    return backStatusText;
                }

                public String getAreaName() {
                    return areaName;
                }

                public String getHelpTypeText() {
                    return helpTypeText;
                }

                public String getInsDt() {
                    return insDt;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getAccidentType() {
                    return accidentType;
                }

                public int getAuditInputStatus() {
                    return auditInputStatus;
                }

                public int getAuditNodeStatus() {
                    return auditNodeStatus;
                }

                public String getAuditNote() {
                    return auditNote;
                }

                public int getAuditPicStatus() {
                    return auditPicStatus;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public String getAuditStatusText() {
                    return auditStatusText;
                }

                public String getBillingType() {
                    return billingType;
                }

                public double getCheckPrice() {
                    return checkPrice;
                }

                public String getComCode() {
                    return comCode;
                }

                public String getDealerName() {
                    return dealerName;
                }

                public String getDispatcherName() {
                    return dispatcherName;
                }

                public String getDriveMile() {
                    return driveMile;
                }

                public String getDriverMark() {
                    return driverMark;
                }

                public String getDriverMobile() {
                    return driverMobile;
                }

                public String getFinishStatusDt() {
                    return finishStatusDt;
                }

                public String getInsurCode() {
                    return insurCode;
                }

                public String getInsurName() {
                    return insurName;
                }

                /**
                 * Reads insur_code, not insurCode; use the getter that matches the field that was
                 * set.
                 */
                public String getInsur_code() {
                    return insur_code;
                }

                public double getOne_price() {
                    return one_price;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public double getOtherFee() {
                    return otherFee;
                }

                public String getPrice() {
                    return price;
                }

                public String getPriceActualPlanInsur() {
                    return priceActualPlanInsur;
                }

                public String getPriceInsur() {
                    return priceInsur;
                }

                public String getPricePlanInsur() {
                    return pricePlanInsur;
                }

                /**
                 * Returns the row's price_result text as stored; it is null when never set, so
                 * parsing it needs a null check first.
                 */
                public String getPrice_result() {
                    return price_result;
                }

                public String getResponseTime() {
                    return responseTime;
                }

                public int getSelfSettle() {
                    return selfSettle;
                }

                public String getStatusText() {
                    return statusText;
                }

                /**
                 * Returns the stored double, not a sum of the fee fields.
                 */
                public double getTotalPrice() {
                    return totalPrice;
                }

                public String getVisitTimes() {
                    return visitTimes;
                }

                public double getWheelFee() {
                    return wheelFee;
                }

                public String getYdCreateName() {
                    return ydCreateName;
                }

                public String getYdCustomer() {
                    return ydCustomer;
                }

                /**
                 * ydOperator, like ydCustomer and ydCreateName, is a plain String with no link to
                 * other name fields such as driverName or dispatcherName.
                 */
                public String getYdOperator() {
                    return ydOperator;
                }
            }
        }
    }
}
