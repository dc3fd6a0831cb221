/*
 * Response shape for one page of fuel records. The outer data holds the page position (currentPage
 * of totalPage) and that page's records. Price, litres, mileage and amount are all Strings, so
 * callers must parse them before doing any arithmetic.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 加油记录 (分页)
 */
public class AddOilInfo extends ParentEntity {

    private AddOil data;

    public AddOil getData() {
        return data;
    }

    /**
     * Paging wrapper: comparing currentPage with totalPage tells a list whether another page
     * remains.
     */
    public static class AddOil {
        private int currentPage;
        private int totalPage;
        private List<AddOilEntity> dataList;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<AddOilEntity> getDataList() {
            return dataList;
        }

        public static class AddOilEntity {
            private String price;//单价
            private String oil;//油量(升)
            private String mile;//加油时的公里数
            private String amount;//金额
            /**
             * Record time, kept as an unparsed string.
             */
            private String insDt;
            private boolean cash;//现金支付, 否则油卡

            public String getPrice() {
                return price;
            }

            public String getOil() {
                return oil;
            }

            public String getMile() {
                return mile;
            }

            public String getAmount() {
                return amount;
            }

            public String getInsDt() {
                return insDt;
            }

            public boolean isCash() {
                return cash;
            }
        }
    }
}
