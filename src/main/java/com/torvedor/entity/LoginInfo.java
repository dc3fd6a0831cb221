/*
 * Serves two roles: the shape of the login response, and static helpers over the private
 * preference file login_info. The response holds the user, the checked-in vehicle in data, and the
 * credentials. Callers save the login JSON under a key and parse it back, as the accident
 * fragments do with the key login. getStringData returns null when nothing has been saved.
 */
package com.torvedor.entity;

import android.content.Context;

import com.telvadex.android.base.ParentEntity;

/**
 * 登录信息, 以json保存在本地(key: login)
 */
public class LoginInfo extends ParentEntity {
    /**
     * Kept separate from OtherInfo's file, so keys here never collide with keys there.
     */
    private static final String PREFS = "login_info";

    private UserInfo user;
    private String username;
    private String password;
    private DataBean data;  //签入的车辆

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String carPlate;
        private String carType;
        private String ledDevice;

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setLedDevice(String ledDevice) {
            this.ledDevice = ledDevice;
        }
    }

    public static String getStringData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply writes to disk in the background, but a read made right afterwards in the same
        // process already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void deleteData(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
