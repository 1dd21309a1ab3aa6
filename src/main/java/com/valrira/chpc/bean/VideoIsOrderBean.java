/*
 * Holds one int isorder, read only, which is 0 until filled.
 */
package com.valrira.chpc.bean;

public class VideoIsOrderBean {
    private int isorder;

    public int getIsorder() {
        return isorder;
    }
}
