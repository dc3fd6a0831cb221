/*
 * Wraps a list of per-order statistics rows under a ParentEntity subclass; each row is a
 * serializable DataBean of string fields with plain getters and setters and no parsing or
 * validation.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.io.Serializable;
import java.util.List;

public class StatisticsDetailBean extends ParentEntity {
    /**
     * Returns the stored list itself, not a copy, so edits through the result change this bean; it
     * is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private List<DataBean> data;

    /**
     * Static nested type, so rows can be built and serialized without an outer bean.
     */
    public static class DataBean implements Serializable {
        /**
         * Its meaning shifts with the row's progress, per the note beside it, so display code
         * should not label it as one fixed kind of time.
         */
        private String departDt;//领取时间,未领取显示orderDt,领取中断，显示中断时间
        /**
         * Compared as a string: the codes are letters, so an unknown or null status matches
         * neither N nor F.
         */
        private String status;//N:正常（继续拨打） F:领取完毕
        private String id;
        private String note;
        private String orderNo;//订单编号
        private String dateId;//开单日期的ID
        private String custCarPlate;//车牌号
        private String helpTypeText;
        private String helpAddr;//客户地址
        private String acceptDt;//派单时间（接受时间）
        private String orderMark;
        /**
         * All times here are strings in whatever format arrives; nothing converts or orders them.
         */
        private String phoneDt;//拨打电话时间

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDepartDt() {
            return departDt;
        }

        public void setDepartDt(String departDt) {
            this.departDt = departDt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getDateId() {
            return dateId;
        }

        public void setDateId(String dateId) {
            this.dateId = dateId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCustCarPlate() {
            return custCarPlate;
        }

        public void setCustCarPlate(String custCarPlate) {
            this.custCarPlate = custCarPlate;
        }

        public String getHelpTypeText() {
            return helpTypeText;
        }

        public void setHelpTypeText(String helpTypeText) {
            this.helpTypeText = helpTypeText;
        }

        public String getHelpAddr() {
            return helpAddr;
        }

        public void setHelpAddr(String helpAddr) {
            this.helpAddr = helpAddr;
        }

        public String getAcceptDt() {
            return acceptDt;
        }

        public void setAcceptDt(String acceptDt) {
            this.acceptDt = acceptDt;
        }

        public String getOrderMark() {
            return orderMark;
        }

        public void setOrderMark(String orderMark) {
            this.orderMark = orderMark;
        }

        public String getPhoneDt() {
            return phoneDt;
        }

        public void setPhoneDt(String phoneDt) {
            this.phoneDt = phoneDt;
        }
    }
}
