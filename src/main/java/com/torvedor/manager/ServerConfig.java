package com.torvedor.manager;

/**
 * 服务器配置. 地址由设置 torvedor.server (系统属性) 给出, 默认本机; 图片服务器由 torvedor.img 给出.
 */
public class ServerConfig {
    /**百度鹰眼轨迹服务id**/
    public static final long ServiceId = 0;

    public static String getServer() {
        // Read on every call, so a changed property applies without a restart.
        return System.getProperty("torvedor.server", "http://127.0.0.1:8080");
    }

    /**图片服务器地址 (上传与取图), 设置 torvedor.img, 默认服务器的 /upyun**/
    public static String getImgServer() {
        return System.getProperty("torvedor.img", getServer() + "/upyun");
    }

    /**聊天socket端口, 设置 torvedor.socket.port**/
    public static int getSocketPort() {
        // A non-numeric torvedor.socket.port throws NumberFormatException.
        return Integer.parseInt(System.getProperty("torvedor.socket.port", "8081"));
    }
}
