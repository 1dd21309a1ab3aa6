/*
 * Two public string fields, read and written directly, with no accessors.
 */
package com.valrira.chpc.bean;

/** One line of an exchange's tracking timeline. */
public class Order {
    public String amount;
    public String create_time;
}
