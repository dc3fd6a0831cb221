/*
 * Models a payment response: an outer envelope with a status code and a message wraps a DataEntity
 * that holds the payment record for one order, including its price and QR code text. All members
 * are plain fields with setters and getters and no checks, so the code that reads them decides
 * what status or success mean.
 */
package com.torvedor.entity;

public class PayInfo {

    private DataEntity data;
    private String message;
    /**
     * status is a primitive int, so an envelope that never had it set reads 0.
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
     * Being static, the nested class needs no enclosing PayInfo and has an implicit no-argument
     * constructor, so it can be created on its own.
     */
    public static class DataEntity {

        private String code;
        private int id;
        private String insDt;
        /**
         * insId is an int while updId is a String, so creator and updater ids are read
         * differently.
         */
        private int insId;
        private String orderNo;
        /**
         * The price is a binary double, so amounts such as 0.1 are not stored exactly and sums or
         * equality checks can differ in the last digits.
         */
        private double price;
        private String qrCode;
        /**
         * success is text rather than a boolean; callers must compare the string themselves.
         */
        private String success;
        private String updDt;
        private String updId;

        public void setInsId(int insId) {
            this.insId = insId;
        }

        public void setInsDt(String insDt) {
            this.insDt = insDt;
        }

        public void setUpdId(String updId) {
            this.updId = updId;
        }

        public void setUpdDt(String updDt) {
            this.updDt = updDt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public int getInsId() {
            return insId;
        }

        public String getInsDt() {
            return insDt;
        }

        public String getUpdId() {
            return updId;
        }

        public String getUpdDt() {
            return updDt;
        }

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPrice() {
            return price;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSuccess() {
            return success;
        }
    }
}
