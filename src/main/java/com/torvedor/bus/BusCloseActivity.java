/*
 * Carries no fields, so an instance conveys nothing beyond its type.
 */
package com.torvedor.bus;

public class BusCloseActivity {

    public BusCloseActivity() {
    }
}
