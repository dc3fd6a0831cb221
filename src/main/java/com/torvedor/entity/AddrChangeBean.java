/*
 * Row of the local addrChange table, mapped through xUtils annotations. The id is not generated,
 * so every row must be given its id before saving, and two messages with the same id map to the
 * same row.
 */
package com.torvedor.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 订单地址修改消息; 司机确认前保存在本地表 "addrChange" 中, 下次打开主界面时再提示
 */
@Table(name = "addrChange")
public class AddrChangeBean implements Serializable {

    /**
     * 收到推送的时间(毫秒)
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;

    @Column(name = "info")
    private String info;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
