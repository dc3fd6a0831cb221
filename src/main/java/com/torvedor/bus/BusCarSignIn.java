/*
 * Holds one int result code passed to the constructor, and nothing more.
 */
package com.torvedor.bus;

public class BusCarSignIn {
    public int state;//0：车牌编号签收失败，1：车牌编号签收成功

    public BusCarSignIn(int state) {
        this.state = state;
    }
}
