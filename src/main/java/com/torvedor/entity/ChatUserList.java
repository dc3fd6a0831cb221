/*
 * Response listing the chat members of an order. Status and message are inherited fields, exposed
 * here through getters.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.util.List;

/**
 * 订单的聊天成员 (/chat/users.htm)
 */
public class ChatUserList extends ParentEntity {
    private List<ChatUser> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatUser> getData() {
        return data;
    }
}
