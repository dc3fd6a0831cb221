/*
 * Wraps one int code, passed in by its only constructor.
 */
package com.torvedor.bus;

public class FinancialOrderRefresh {
    public int obj;//0：待回单，1：待结算，2：结算完成

    public FinancialOrderRefresh(int obj) {
        this.obj = obj;
    }
}
