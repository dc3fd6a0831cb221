/*
 * Carries one public mutable int state, assigned by its only constructor.
 */
package com.torvedor.bus;

public class BusAllowRefresh {
    public int state = 0;
    public BusAllowRefresh(int state){
        this.state = state;
    }
}
