/*
 * Wraps one message string; the constructor always overwrites the empty default.
 */
package com.torvedor.bus;

public class BusErrorMsg {

    public String msg = "";

    public  BusErrorMsg(String msg){
        this.msg = msg;
    }
}
