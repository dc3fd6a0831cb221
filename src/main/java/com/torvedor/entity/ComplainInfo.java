/*
 * Response shape for one page of complaints. data holds currentPage, totalPage and that page's
 * complaints. Each complaint carries its order number, type, text, time and handling status as
 * display strings.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 投诉单 (分页)
 */
public class ComplainInfo extends ParentEntity {

    private ComplainBean data;

    public ComplainBean getData() {
        return data;
    }

    /**
     * Page wrapper: comparing currentPage with totalPage decides whether more pages can be
     * requested.
     */
    public static class ComplainBean {
        private int currentPage;
        private int totalPage;
        private List<ComplainEntity> dataList;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ComplainEntity> getDataList() {
            return dataList;
        }

        public static class ComplainEntity {
            private String orderNo;
            private String typeText;//投诉类型
            private String detail;//投诉内容
            /**
             * Time the complaint was entered, kept unparsed.
             */
            private String insDt;
            private String statusText;//处理状态

            public String getOrderNo() {
                return orderNo;
            }

            public String getTypeText() {
                return typeText;
            }

            public String getDetail() {
                return detail;
            }

            public String getInsDt() {
                return insDt;
            }

            public String getStatusText() {
                return statusText;
            }
        }
    }
}
