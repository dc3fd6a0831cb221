/*
 * Event object carrying one int code, set at construction yet public and mutable.
 */
package com.torvedor.entity;

public class UpdataOrderListEven {

    public UpdataOrderListEven(int event){
        this.event = event;
    }

    public int event;
}
