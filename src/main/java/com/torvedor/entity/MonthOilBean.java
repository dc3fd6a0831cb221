/*
 * Holds a list of per-record entries on top of whatever ParentEntity supplies, each entry made
 * only of String fields read and written through plain getters and setters. Nothing is computed,
 * checked or converted here: every value, amounts and mileages included, stays text, so a missing
 * value reads as null rather than zero.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

public class MonthOilBean extends ParentEntity {

    /**
     * Null until setData is called; getData returns this same list reference, so rows added or
     * removed through it change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric-looking values such as this are kept as text, so callers must parse them before
         * adding or comparing them as numbers.
         */
        private String amount;
        private String name;
        private String driverMile;
        private String carPlate;
        private String  oil;//加油时间
        private String oilMile;//加油英里
        private  String priceOil;//加油金额

        public String getPriceOil() {
            return priceOil;
        }

        public void setPriceOil(String priceOil) {
            this.priceOil = priceOil;
        }

        public String getOilMile() {
            return oilMile;
        }

        public void setOilMile(String oilMile) {
            this.oilMile = oilMile;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public String getDriverMile() {
            return driverMile;
        }

        public void setDriverMile(String driverMile) {
            this.driverMile = driverMile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
