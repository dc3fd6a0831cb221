/*
 * A chat participant that can pass between Android components as a Parcelable. Identity is the
 * pair userId and userGroup, so the same id in two groups counts as two people. The hash uses only
 * userId, which still gives equal objects equal hashes.
 */
package com.torvedor.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天成员: userGroup 1客服, 2司机, 3调度, 33服务商
 */
public class ChatUser implements Parcelable {
    private String userId;
    private String name;
    private String userGroup;

    public ChatUser() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other would mix up the fields.
     */
    protected ChatUser(Parcel in) {
        userId = in.readString();
        name = in.readString();
        userGroup = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    /**同一用户组里的同一个人**/
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatUser)) {
            return false;
        }
        ChatUser other = (ChatUser) o;
        // A user whose userId is null equals only its own instance, even compared with another
        // null-id user. userGroup is compared null-safely.
        return userId != null && userId.equals(other.userId)
                && (userGroup == null ? other.userGroup == null : userGroup.equals(other.userGroup));
    }

    @Override
    public int hashCode() {
        // Users who differ only in userGroup share a hash. That is allowed, because equals still
        // tells them apart.
        return userId == null ? 0 : userId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(userGroup);
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };
}
