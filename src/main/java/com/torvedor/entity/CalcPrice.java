/*
 * Holds a price-calculation reply: a status code, a message and a nested DataEntity with the
 * computed price, its formula and the fee parts. Each field is read and written only through plain
 * accessors, and every amount and mileage is a String, so callers parse them before any
 * arithmetic.
 */
package com.torvedor.entity;

public class CalcPrice {

    /**
     * Null until setData is called, so getData().getCalcPrice() on an unset reply throws
     * NullPointerException; check data first.
     */
    private DataEntity data;
    private String message;
    /**
     * A primitive int, so an unset status reads 0; this class gives no meaning to particular
     * codes.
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
     * A static nested class, so it can be created without a CalcPrice instance and then passed to
     * setData.
     */
    public static class DataEntity {

        private String calcFormula;
        private String wheels;
        private String calcPrice;
        private String checkMile;
        private String roadFee;
        private String helpTypeText;
        private String wheelFee;
        private String otherFee;
        /**
         * checkPrice and checkMile sit beside calcPrice as separate Strings; nothing here compares
         * or reconciles them.
         */
        private String checkPrice;

        public void setCalcFormula(String calcFormula) {
            this.calcFormula = calcFormula;
        }

        public void setWheels(String wheels) {
            this.wheels = wheels;
        }

        public void setCalcPrice(String calcPrice) {
            this.calcPrice = calcPrice;
        }

        public void setCheckMile(String checkMile) {
            this.checkMile = checkMile;
        }

        public void setRoadFee(String roadFee) {
            this.roadFee = roadFee;
        }

        public void setHelpTypeText(String helpTypeText) {
            this.helpTypeText = helpTypeText;
        }

        public void setWheelFee(String wheelFee) {
            this.wheelFee = wheelFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public void setCheckPrice(String checkPrice) {
            this.checkPrice = checkPrice;
        }

        public String getCalcFormula() {
            return calcFormula;
        }

        public String getWheels() {
            return wheels;
        }

        public String getCalcPrice() {
            return calcPrice;
        }

        public String getCheckMile() {
            return checkMile;
        }

        public String getRoadFee() {
            return roadFee;
        }

        public String getHelpTypeText() {
            return helpTypeText;
        }

        public String getWheelFee() {
            return wheelFee;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public String getCheckPrice() {
            return checkPrice;
        }
    }
}
