/*
 * Carries no fields, so only its type distinguishes an instance.
 */
package com.torvedor.bus;

public class BusRefeshNoAccOrder {

    public BusRefeshNoAccOrder() {
    }
}
