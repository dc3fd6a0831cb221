/*
 * Carries the path returned by an image upload plus a GDZ flag that callers set through setGDZ;
 * url has only a getter.
 */
package com.torvedor.job;

/**
 * 又拍云上传结果: {"code":200,"message":"ok","url":"/2017/6/1/xxx_车牌照.jpg"}
 * GDZ 标记这张是工单照(不入照片列表, 单独提交).
 */
public class YuPaiYunBean {

    private String url;
    private boolean GDZ;

    public String getUrl() {
        return url;
    }

    public boolean isGDZ() {
        return GDZ;
    }

    public void setGDZ(boolean GDZ) {
        this.GDZ = GDZ;
    }
}
