/*
 * Holds a single int id, read only, which stays 0 until filled.
 */
package com.valrira.chpc.bean;

public class SubmitOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
