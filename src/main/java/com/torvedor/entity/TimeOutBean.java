/*
 * Mutable holder carrying a single order number in a public field.
 */
package com.torvedor.entity;

public class TimeOutBean {
	public String orderNo;
}
