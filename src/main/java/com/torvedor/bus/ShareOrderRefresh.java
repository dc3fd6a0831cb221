/*
 * Wraps one int selector, supplied to its only constructor, with no logic.
 */
package com.torvedor.bus;

public class ShareOrderRefresh {
    public int obj;//0:刷新列表   1：刷新警情列表  2：刷新救援列表
    public ShareOrderRefresh(int obj){
        this.obj = obj;
    }
}
