/*
 * Wraps a response whose data is a single DriverArriveEntity holding four String fields; the outer
 * status is an int that reads 0 until set, while data and message stay null until set.
 */
package com.torvedor.entity;

public class DriverArriveBean {

    private DriverArriveEntity data;
    private String message;
    private int status;

    public void setData(DriverArriveEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DriverArriveEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DriverArriveEntity {
        private String arrivePics;
        private String arriveDt;
        /**
         * arriveLng and arriveLat are kept as text, so any use as coordinates needs a parse by the
         * caller; nothing here checks their range or that both are present.
         */
        private String arriveLng;
        private String arriveLat;

        public void setArrivePics(String arrivePics) {
            this.arrivePics = arrivePics;
        }

        public void setArriveDt(String arriveDt) {
            this.arriveDt = arriveDt;
        }

        public void setArriveLng(String arriveLng) {
            this.arriveLng = arriveLng;
        }

        public void setArriveLat(String arriveLat) {
            this.arriveLat = arriveLat;
        }

        public String getArrivePics() {
            return arrivePics;
        }

        public String getArriveDt() {
            return arriveDt;
        }

        public String getArriveLng() {
            return arriveLng;
        }

        public String getArriveLat() {
            return arriveLat;
        }
    }
}
