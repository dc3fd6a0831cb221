/*
 * Holds one int selector, which stays zero unless a caller assigns it.
 */
package com.torvedor.bus;

public class BusUpdateHead {
    public int obj;//0：表示更新左边图像，1：表示更新右边图像
}
