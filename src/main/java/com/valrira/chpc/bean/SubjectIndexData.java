/*
 * Pairs a moduleStr string with an int moduleBgResId; both have getters only, so they read null
 * and 0 until filled.
 */
package com.valrira.chpc.bean;

public class SubjectIndexData {
    private String moduleStr;
    private int moduleBgResId;

    public String getModuleStr() {
        return moduleStr;
    }

    public int getModuleBgResId() {
        return moduleBgResId;
    }
}
