/*
 * Read-only holder of a single string field named wx.
 */
package com.valrira.chpc.bean;

public class CustomContractData {
    private String wx;

    public String getWx() {
        return wx;
    }
}
