/*
 * Describes a paged response as nested beans: the outer object holds an int status, a message and
 * a DataEntity; DataEntity holds paging counters and a list of DetailBean records, and each
 * DetailBean holds its own list of OrdersEntity rows. Values go in through setters and come out
 * through getters; the only logic is the null-to-zero read of the paging counters. Lists are
 * stored and returned by reference, so editing a returned list edits the one held here. The nested
 * classes are static, so each can be built without an instance of its enclosing class.
 */
package com.torvedor.entity;

import java.util.List;

/**
 * With no declared constructor, a new instance starts with data and message null and status 0.
 */
public class DetailInfo {

    /**
     * data stays null until setData runs, so a chain such as getData().getDataList() needs a null
     * check at each step; a DataEntity that is set can still hold a null list.
     */
    private DataEntity data;
    private String message;
    /**
     * status is a primitive int, so unlike the boxed paging fields it has no null stage: an absent
     * value and a real 0 read the same.
     */
    private int status;

    /**
     * Keeps the given DataEntity by reference; passing null clears it.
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

    /**
     * Paging numbers are boxed Integers so that a missing value stays null here; the getters read
     * it as 0.
     */
    public static class DataEntity {
        private Integer total;
        private Integer totalPage;
        private Integer currentPage;
        private Integer pageSize;
        /**
         * No relation among the paging numbers is derived or checked: setting currentPage to 3 and
         * pageSize to 10 still leaves getOffset at 0 until setOffset is called, and total need not
         * equal the list size.
         */
        private Integer offset;
        /**
         * Unlike the paging fields, dataList has no default: getDataList returns null, not an
         * empty list, when nothing was set.
         */
        private List<DetailBean> dataList;

        /**
         * Accepts null, which getTotal then reads as 0; a negative value is stored and returned as
         * given.
         */
        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setDataList(List<DetailBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A total that the response left out reads as 0; the other paging getters below do the same.
         */
        public int getTotal() {
            return total == null ? 0 : total;
        }

        /**
         * As getTotal: a missing totalPage reads as 0.
         */
        public int getTotalPage() {
            return totalPage == null ? 0 : totalPage;
        }

        /**
         * With currentPage never set this returns 0, so a missing page and a page numbered 0 look
         * alike to callers.
         */
        public int getCurrentPage() {
            return currentPage == null ? 0 : currentPage;
        }

        /**
         * A missing pageSize reads as 0; a caller dividing by it in int math, such as total /
         * pageSize, gets an ArithmeticException, so zero must be guarded before deriving page
         * counts.
         */
        public int getPageSize() {
            return pageSize == null ? 0 : pageSize;
        }

        public int getOffset() {
            return offset == null ? 0 : offset;
        }

        /**
         * Returns the held list itself, which may be null; it is the same object that was given to
         * setDataList.
         */
        public List<DetailBean> getDataList() {
            return dataList;
        }

        /**
         * Each record holds String fields exactly as set, so amounts such as sumAmount,
         * total_amount and substract_amount are neither parsed nor checked against each other or
         * against the orders list.
         */
        public static class DetailBean {
            private String check_price;
            private String payment_price;
            private String bank_card_id;
            private String note;
            private String check_daily;
            private String inner_mark;
            /**
             * manager_audit and boss_audit are independent text fields; no order between them is
             * enforced.
             */
            private String manager_audit;
            private String gross_profit;
            private String pay_list_no;
            private String express_no;
            private String boss_audit;
            /**
             * Field spelling mixes camelCase and underscores; under JavaBeans naming each property
             * keeps its getter's spelling, so getSumAmount yields sumAmount while getTotal_amount
             * yields total_amount, and a mapper matching by name must use those exact forms.
             */
            private String sumAmount;
            private String pay_status;
            /**
             * payStatusText is a separate field from pay_status: setting one never updates the
             * other, so the two can disagree.
             */
            private String payStatusText;
            private String pay_no;
            private String dealerName;
            /**
             * upd_dt and ins_dt are plain text; nothing here parses them, so sorting by them sorts
             * text.
             */
            private String upd_dt;
            private String invoice_no;
            private String list_status;
            private String ins_dt;
            private String upd_id;
            private String substract_amount;
            private String user_id;
            private String total_amount;
            /**
             * order_num is text and is not counted from orders: after setOrders with three rows it
             * still returns whatever was set, possibly null.
             */
            private String order_num;
            private String ins_id;
            /**
             * orders is null until setOrders runs, and getOrders hands back that same list object.
             */
            private List<OrdersEntity> orders;

            public void setCheck_price(String check_price) {
                this.check_price = check_price;
            }

            public void setPayment_price(String payment_price) {
                this.payment_price = payment_price;
            }

            public void setBank_card_id(String bank_card_id) {
                this.bank_card_id = bank_card_id;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setCheck_daily(String check_daily) {
                this.check_daily = check_daily;
            }

            public void setInner_mark(String inner_mark) {
                this.inner_mark = inner_mark;
            }

            public void setManager_audit(String manager_audit) {
                this.manager_audit = manager_audit;
            }

            public void setGross_profit(String gross_profit) {
                this.gross_profit = gross_profit;
            }

            public void setPay_list_no(String pay_list_no) {
                this.pay_list_no = pay_list_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public void setBoss_audit(String boss_audit) {
                this.boss_audit = boss_audit;
            }

            public void setSumAmount(String sumAmount) {
                this.sumAmount = sumAmount;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public void setPayStatusText(String payStatusText) {
                this.payStatusText = payStatusText;
            }

            public void setPay_no(String pay_no) {
                this.pay_no = pay_no;
            }

            public void setDealerName(String dealerName) {
                this.dealerName = dealerName;
            }

            public void setUpd_dt(String upd_dt) {
                this.upd_dt = upd_dt;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public void setList_status(String list_status) {
                this.list_status = list_status;
            }

            public void setIns_dt(String ins_dt) {
                this.ins_dt = ins_dt;
            }

            public void setUpd_id(String upd_id) {
                this.upd_id = upd_id;
            }

            public void setSubstract_amount(String substract_amount) {
                this.substract_amount = substract_amount;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public void setIns_id(String ins_id) {
                this.ins_id = ins_id;
            }

            public void setOrders(List<OrdersEntity> orders) {
                this.orders = orders;
            }

            public String getCheck_price() {
                return check_price;
            }

            public String getPayment_price() {
                return payment_price;
            }

            public String getBank_card_id() {
                return bank_card_id;
            }

            public String getNote() {
                return note;
            }

            public String getCheck_daily() {
                return check_daily;
            }

            public String getInner_mark() {
                return inner_mark;
            }

            public String getManager_audit() {
                return manager_audit;
            }

            public String getGross_profit() {
                return gross_profit;
            }

            public String getPay_list_no() {
                return pay_list_no;
            }

            public String getExpress_no() {
                return express_no;
            }

            public String getBoss_audit() {
                return boss_audit;
            }

            public String getSumAmount() {
                return sumAmount;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getPayStatusText() {
                return payStatusText;
            }

            public String getPay_no() {
                return pay_no;
            }

            public String getDealerName() {
                return dealerName;
            }

            public String getUpd_dt() {
                return upd_dt;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public String getList_status() {
                return list_status;
            }

            public String getIns_dt() {
                return ins_dt;
            }

            public String getUpd_id() {
                return upd_id;
            }

            public String getSubstract_amount() {
                return substract_amount;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getIns_id() {
                return ins_id;
            }

            public List<OrdersEntity> getOrders() {
                return orders;
            }

            /**
             * A per-order row with every value held as text except the boxed status; it is a
             * different type from DetaileOrderList's OrdersEntity, which has more fields and a
             * String status.
             */
            public static class OrdersEntity {
                private String caseCode;
                private String orderNo;
                /**
                 * pricePaied, price, onePrice, totalPrice and checkPrice are independent text
                 * fields; none is computed from the others, so totalPrice is not kept equal to any
                 * sum here.
                 */
                private String pricePaied;
                private String checkMile;
                private String onePrice;
                private String insDt;
                private String totalPrice;
                private String checkPrice;
                /**
                 * helpTypeText and helpType are set separately; neither is derived from the other,
                 * so a code and its text can fall out of step.
                 */
                private String helpTypeText;
                private String price;
                private String helpType;
                private String selfSettle;
                private Integer status;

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

                public void setStatus(Integer status) {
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

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
