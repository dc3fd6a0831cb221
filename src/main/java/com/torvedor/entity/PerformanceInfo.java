/*
 * Response listing completed order counts per rescue type. Each count arrives as a String, so
 * callers must parse it before adding counts up.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 各救援类型的完成单数
 */
public class PerformanceInfo extends ParentEntity {

    private List<PerformanceEntity> data;

    public List<PerformanceEntity> getData() {
        return data;
    }

    public static class PerformanceEntity {
        private String helpTypeText;
        private String orderNum;//完成单数

        public String getHelpTypeText() {
            return helpTypeText;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }
}
