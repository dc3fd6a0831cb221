/*
 * Holds an int id, which the no-argument constructor leaves at zero.
 */
package com.torvedor.bus;

public class BusFinancialRefresh {
    public int id;

    public BusFinancialRefresh() {
    }
}
