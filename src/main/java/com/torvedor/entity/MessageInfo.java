/*
 * Mutable holder for one chat bubble, built up through setters. Both user lists start empty rather
 * than null. Setting the unread list replaces it with a copy. The read list has no setter and is
 * changed through the list its getter returns.
 */
package com.torvedor.entity;

import java.util.ArrayList;

/**
 * 聊天界面的一条消息. type: 1左侧(别人的), 2右侧(自己的); sendState: 3发送中, 4失败, 5成功
 * (见 Constants). 内容为文字(content)、图片(imageUrl)、语音(filepath, voiceTime毫秒)或位置(addressBean)之一.
 * 输入框发送时作为EventBus事件发出.
 */
public class MessageInfo {
    private int type;
    private String content;
    private String filepath;
    /**
     * Starts at 0, which is none of the listed send states, until it is set.
     */
    private int sendState;
    private long timeStamp;
    private String header;
    private String imageUrl;
    private long voiceTime;
    private String msgId;
    private String name;
    /**发送失败时留下的JSON, 重发用**/
    private String jsonMessage;
    private AddressBean addressBean;
    /**
     * This count is separate from noReadUsers, and this class does not keep the two in step.
     */
    private int noRead;
    private ArrayList<ChatUser> noReadUsers = new ArrayList<>();
    private ArrayList<ChatUser> readUsers = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJsonMessage() {
        return jsonMessage;
    }

    public void setJsonMessage(String jsonMessage) {
        this.jsonMessage = jsonMessage;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }

    /**
     * Returns the live list, so changes made through it change this message.
     */
    public ArrayList<ChatUser> getNoReadUsers() {
        return noReadUsers;
    }

    /**复制一份, 各条消息的未读名单互不影响**/
    public void setNoReadUsers(ArrayList<ChatUser> noReadUsers) {
        // The argument must not be null, because copying a null list throws NullPointerException.
        this.noReadUsers = new ArrayList<>(noReadUsers);
    }

    /**
     * Also a live list; this getter is the only way to fill it.
     */
    public ArrayList<ChatUser> getReadUsers() {
        return readUsers;
    }
}
