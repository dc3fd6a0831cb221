/*
 * Groups three order strings in a Serializable holder; each stays null until assigned.
 */
package com.torvedor.bus;

import java.io.Serializable;

public class BusTakePhotoInfo implements Serializable {
    public String orderNo;
    public String orderStatus;
    public String des;

    public BusTakePhotoInfo() {
    }
}
