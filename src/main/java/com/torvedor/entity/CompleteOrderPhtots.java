/*
 * Response shape for the photos of a completed order. Status and message describe the call, and
 * data holds up to six photo groups, each read through its own getter.
 */
package com.torvedor.entity;

/**
 * 完成订单的各组照片 (/driver/order/pic-detail.htm)
 */
public class CompleteOrderPhtots {
    private int status;
    private String message;
    private PhotoData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PhotoData getData() {
        return data;
    }

    /**
     * 空驶照ksz, 现场照xcz, 作业照zyz, 完成照wcz, 工单照gdz, 补传照bcz; 订单没有的组为null
     */
    public static class PhotoData {
        /**
         * Check each group for null before use, because an order may lack any of them.
         */
        private PhotoInfo ksz;
        private PhotoInfo xcz;
        private PhotoInfo zyz;
        private PhotoInfo wcz;
        private PhotoInfo gdz;
        private PhotoInfo bcz;

        public PhotoInfo getKsz() {
            return ksz;
        }

        public PhotoInfo getXcz() {
            return xcz;
        }

        public PhotoInfo getZyz() {
            return zyz;
        }

        public PhotoInfo getWcz() {
            return wcz;
        }

        public PhotoInfo getGdz() {
            return gdz;
        }

        public PhotoInfo getBcz() {
            return bcz;
        }
    }
}
