/*
 * Holds a request path and its parameters; performRefresh in HP_Fragment reads both fields.
 */
package com.telvadex.android.entity;

import java.util.Map;

/**
 * 一次网络请求: 路径与参数
 */
public class Method {
    public String method;
    public Map<String, String> paramet;
}
