/*
 * Response shape for one page of timed-out orders. data holds currentPage, totalPage and that
 * page's orders. Each order carries its order number, rescue type, entry time, rescue address and
 * destination.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 超时订单 (分页)
 */
public class TimeOutOrders extends ParentEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Paging wrapper: comparing currentPage with totalPage tells whether more pages exist.
     */
    public static class DataEntity {
        private int currentPage;
        private int totalPage;
        private List<TimeOutOrderInfo> dataList;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<TimeOutOrderInfo> getDataList() {
            return dataList;
        }

        public static class TimeOutOrderInfo {
            private String orderNo;
            /**
             * Rescue type as display text, not a code.
             */
            private String helpTypeText;
            /**
             * Entry time, kept as an unparsed string.
             */
            private String insDt;
            private String helpAddr;//救援地址
            private String destAddr;//目的地

            public String getOrderNo() {
                return orderNo;
            }

            public String getHelpTypeText() {
                return helpTypeText;
            }

            public String getInsDt() {
                return insDt;
            }

            public String getHelpAddr() {
                return helpAddr;
            }

            public String getDestAddr() {
                return destAddr;
            }
        }
    }
}
