/*
 * Models a response whose data splits into one PayEntity and a list of FailEntity rows: the pay
 * part carries batch totals and its own list of OrdersEntity, while each fail row carries
 * per-order check details. Values only move through setters and getters, with no parsing, defaults
 * or cross-checks, and every scalar value below the outer status is a String. Lists are kept and
 * returned by reference and are null until set.
 */
package com.torvedor.entity;

import java.util.List;

/**
 * No constructor is declared, so data and message start null and status starts at 0; being a
 * primitive int, status has no null stage.
 */
public class DetaileOrderList {

    private DataEntity data;
    private String message;
    private int status;

    /**
     * Stores the DataEntity by reference; passing null clears it, and later edits to that object
     * show through getData.
     */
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
         * pay and fail are independent: setting one leaves the other null, so callers must check
         * each before use.
         */
        private PayEntity pay;
        private List<FailEntity> fail;

        public void setPay(PayEntity pay) {
            this.pay = pay;
        }

        public void setFail(List<FailEntity> fail) {
            this.fail = fail;
        }

        public PayEntity getPay() {
            return pay;
        }

        /**
         * Returns the held list itself, which is null when never set rather than an empty list.
         */
        public List<FailEntity> getFail() {
            return fail;
        }

        /**
         * Each setter here writes exactly one field and no getter computes anything, so any
         * consistency among the totals, counts and orders list must be kept by whoever fills the
         * bean.
         */
        public static class PayEntity {
            private String payNo;
            private String note;
            private String totalAmount;
            /**
             * failNum is text and is never recomputed from getFail().size(), so with three fail
             * rows it can still hold any value, or null.
             */
            private String failNum;
            private String dealerName;
            private String substractAmount;
            private String totalPrice;
            /**
             * orderNum likewise is not counted from orders; it returns whatever was set.
             */
            private String orderNum;
            /**
             * totalCheckPrice, totalPrice, totalAmount, substractAmount and paymentPrice are
             * independent text; none is derived from the orders list, so replacing orders leaves
             * every total unchanged.
             */
            private String totalCheckPrice;
            private String payStatus;
            private String paymentPrice;
            /**
             * payStatusText and payStatus are set separately and can disagree; neither setter
             * touches the other.
             */
            private String payStatusText;
            private String hejian;
            /**
             * orders is null until setOrders runs; getOrders returns that same list.
             */
            private List<OrdersEntity> orders;

            public String getHejian() {
                return hejian;
            }

            public void setHejian(String hejian) {
                this.hejian = hejian;
            }

            public String getPayStatusText() {
                return payStatusText;
            }

            public void setPayStatusText(String payStatusText) {
                this.payStatusText = payStatusText;
            }

            public void setPayNo(String payNo) {
                this.payNo = payNo;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setFailNum(String failNum) {
                this.failNum = failNum;
            }

            public void setDealerName(String dealerName) {
                this.dealerName = dealerName;
            }

            public void setSubstractAmount(String substractAmount) {
                this.substractAmount = substractAmount;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public void setTotalCheckPrice(String totalCheckPrice) {
                this.totalCheckPrice = totalCheckPrice;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public void setPaymentPrice(String paymentPrice) {
                this.paymentPrice = paymentPrice;
            }

            public void setOrders(List<OrdersEntity> orders) {
                this.orders = orders;
            }

            public String getPayNo() {
                return payNo;
            }

            public String getNote() {
                return note;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getFailNum() {
                return failNum;
            }

            public String getDealerName() {
                return dealerName;
            }

            public String getSubstractAmount() {
                return substractAmount;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getTotalCheckPrice() {
                return totalCheckPrice;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getPaymentPrice() {
                return paymentPrice;
            }

            public List<OrdersEntity> getOrders() {
                return orders;
            }

            /**
             * Shares its simple name with DetailInfo's OrdersEntity but is a separate type: status
             * here is a String rather than an Integer, and addr, helpAddr, dealerCheckMark and
             * payStatus are added, so an instance of one cannot be passed where the other is
             * expected.
             */
            public static class OrdersEntity {
                private String caseCode;
                private String orderNo;
                /**
                 * pricePaied, price, onePrice, totalPrice and checkPrice are independent text;
                 * totalPrice is not summed from the others.
                 */
                private String pricePaied;
                private String checkMile;
                private String onePrice;
                private String insDt;
                private String totalPrice;
                private String checkPrice;
                private String helpTypeText;
                private String price;
                private String helpType;
                private String selfSettle;
                private String status;
                /**
                 * addr and helpAddr are distinct fields; neither falls back to the other when null
                 * or empty.
                 */
                private String addr;

                /**
                 * These accessors come before the payStatus field declaration; Java resolves
                 * fields by name across the whole class body, so they work like any other pair.
                 */
                public String getPayStatus() {
                    return payStatus;
                }

                public void setPayStatus(String payStatus) {
                    this.payStatus = payStatus;
                }

                /**
                 * dealerCheckMark also exists on FailEntity, but the two are separate fields and
                 * nothing copies an order's mark to a fail row or back.
                 */
                private String dealerCheckMark;
                private String payStatus;
                private String helpAddr;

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

                public void setCaseCode(String caseCode) {
                    this.caseCode = caseCode;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public void setPricePaied(String pricePaied) {
                    this.pricePaied = pricePaied;
                }

                public void setCheckMile(String checkMile) {
                    this.checkMile = checkMile;
                }

                public void setOnePrice(String onePrice) {
                    this.onePrice = onePrice;
                }

                public void setInsDt(String insDt) {
                    this.insDt = insDt;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setCheckPrice(String checkPrice) {
                    this.checkPrice = checkPrice;
                }

                public void setHelpTypeText(String helpTypeText) {
                    this.helpTypeText = helpTypeText;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setHelpType(String helpType) {
                    this.helpType = helpType;
                }

                public void setSelfSettle(String selfSettle) {
                    this.selfSettle = selfSettle;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCaseCode() {
                    return caseCode;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getPricePaied() {
                    return pricePaied;
                }

                public String getCheckMile() {
                    return checkMile;
                }

                public String getOnePrice() {
                    return onePrice;
                }

                public String getInsDt() {
                    return insDt;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public String getCheckPrice() {
                    return checkPrice;
                }

                public String getHelpTypeText() {
                    return helpTypeText;
                }

                public String getPrice() {
                    return price;
                }

                public String getHelpType() {
                    return helpType;
                }

                public String getSelfSettle() {
                    return selfSettle;
                }

                /**
                 * status is returned as text, null included; a numeric test needs a parse by the
                 * caller.
                 */
                public String getStatus() {
                    return status;
                }
            }
        }

        /**
         * A fail row refers to an order only through the orderNo text; it keeps no link to an
         * OrdersEntity, so matching the two is left to the caller, and duplicate orderNo values
         * are not rejected.
         */
        public static class FailEntity {
            /**
             * orderNo, totalPrice, helpType and helpTypeText repeat names from the order row but
             * are this row's own String fields; changing one copy never updates the other.
             */
            private String orderNo;
            private String totalPrice;
            private String helpTypeText;
            private String helpType;
            private String dealerCheckMark;
            /**
             * checkStatus is free text; no fixed set of values is enforced here.
             */
            private String checkStatus;
            /**
             * acceptDt is kept as a String, so it is neither parsed nor validated, and comparing
             * two of them compares text.
             */
            private String acceptDt;

            public void setDealerCheckMark(String dealerCheckMark) {
                this.dealerCheckMark = dealerCheckMark;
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

            public String getDealerCheckMark() {
                return dealerCheckMark;
            }

            public String getCheckStatus() {
                return checkStatus;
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
}
