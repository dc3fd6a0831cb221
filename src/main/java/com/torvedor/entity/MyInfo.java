/*
 * Wraps one Info record with a status code and a message, each behind a paired getter and setter
 * with no checks or conversions. Unlike MonthOilBean it does not extend ParentEntity, so the
 * status and message here are this class's own fields. Every Info field is a String that stays
 * null until set. Status stays 0 until set, so an unset status cannot be told apart from a real 0.
 */
package com.torvedor.entity;

public class MyInfo {

    /**
     * Null until setData is called, so a chained call such as getData().getName() throws
     * NullPointerException unless an Info has been set first.
     */
    private Info data;
    private String message;
    private int status;

    public void setData(Info data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Info getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Thirteen independent String fields, each with one getter and one setter. No field is derived
     * from another, so pairs such as userNm and name, or mobile and virtualMobile, are stored and
     * returned separately and never kept in step.
     */
    public static class Info {

        private String userId;
        private String name;
        private String dealer;
        /**
         * Held as text rather than boolean, so any true/false test is up to the caller's string
         * comparison; null when never set.
         */
        private String disabled;
        private String autoAllot;
        private String aliAccount;
        private String avatar;
        private String insDt;
        private String mobile;
        private String idCard;
        private String userNm;
        private String bankCard;
        private String virtualMobile;

        public void setUserNm(String userNm) {
            this.userNm = userNm;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public void setVirtualMobile(String virtualMobile) {
            this.virtualMobile = virtualMobile;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDealer(String dealer) {
            this.dealer = dealer;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setAutoAllot(String autoAllot) {
            this.autoAllot = autoAllot;
        }

        public void setAliAccount(String aliAccount) {
            this.aliAccount = aliAccount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setInsDt(String insDt) {
            this.insDt = insDt;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getUserNm() {
            return userNm;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getVirtualMobile() {
            return virtualMobile;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getDealer() {
            return dealer;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getAutoAllot() {
            return autoAllot;
        }

        public String getAliAccount() {
            return aliAccount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getInsDt() {
            return insDt;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
