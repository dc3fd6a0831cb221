/*
 * Response with an order's chat history. Status and message come from the parent class and are
 * exposed through getters here.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 订单的聊天记录 (/chat/list.htm), 按发送时间排列
 */
public class OrderChatList extends ParentEntity {
    private List<OrderReciveChat> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderReciveChat> getData() {
        return data;
    }
}
