/*
 * Wraps the chat message carried by a chat push, under the key chatMsg.
 */
package com.torvedor.entity;

/**
 * 聊天推送的 custom: 收到的那条聊天消息
 */
public class ChatPushCustom {

    private OrderReciveChat chatMsg;

    public OrderReciveChat getChatMsg() {
        return chatMsg;
    }
}
