/*
 * Container for the push-message row type; the outer class has no members of its own.
 */
package com.torvedor.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 推送消息
 */
public class Message {

    /**
     * 一条推送消息, 保存在本地表 "pushMessage" 中作为消息记录
     */
    @Table(name = "pushMessage")
    public static class MessageBean {

        /**
         * Generated by the database on insert, so new rows leave it unset. It has no getter or
         * setter.
         */
        @Column(name = "id", isId = true, autoGen = true)
        private int id;

        @Column(name = "title")
        private String title;

        @Column(name = "content")
        private String content;

        /**
         * Stored as text, in whatever format the caller writes.
         */
        @Column(name = "createTime")
        private String createTime;

        @Column(name = "creator")
        private String creator;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }
    }
}
