/*
 * Wraps one public mutable int obj, supplied to its only constructor.
 */
package com.torvedor.bus;

public class BusBid {
    public int obj;
    //0：自接订单
    public BusBid(int obj) {
        this.obj = obj;
    }
}
