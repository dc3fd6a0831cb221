package com.torvedor.manager;

/**
 * 服务器配置. 地址由设置 torvedor.server (系统属性) 给出, 默认本机.
 */
public class ServerConfig {
    /**百度鹰眼轨迹服务id**/
    public static final long ServiceId = 0;

    public static String getServer() {
        return System.getProperty("torvedor.server", "http://127.0.0.1:8080");
    }

    /**聊天socket端口, 设置 torvedor.socket.port**/
    public static int getSocketPort() {
        return Integer.parseInt(System.getProperty("torvedor.socket.port", "8081"));
    }
}
