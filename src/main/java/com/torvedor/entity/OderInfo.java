/*
 * Response holding the driver's current orders as a list of CacheOrderInfo entries.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 司机当前的服务单列表
 */
public class OderInfo extends ParentEntity {

    private List<CacheOrderInfo> data;

    public List<CacheOrderInfo> getData() {
        return data;
    }
}
