/*
 * Wraps a DataBean of four figures (arrival time, nps, contact and apart) in a subclass of
 * ParentEntity; the getter and setter only pass the nested object through.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

public class PerformanceBean extends ParentEntity {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an outer PerformanceBean; three values are text, and
     * apart is an int that reads 0 when unset.
     */
    public static class DataBean {

        private String arriveTime;
        private String nps;
        private String contact;
        private int apart;

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getNps() {
            return nps;
        }

        public void setNps(String nps) {
            this.nps = nps;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public int getApart() {
            return apart;
        }

        public void setApart(int apart) {
            this.apart = apart;
        }
    }
}
