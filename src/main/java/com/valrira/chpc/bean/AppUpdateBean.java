/*
 * Read-only update description; versionCode is its only numeric field, and everything else stays a
 * string.
 */
package com.valrira.chpc.bean;

public class AppUpdateBean {
    private int versionCode;
    private String versionName;
    private String changeLevel;
    private String changeLog;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChangeLevel() {
        return changeLevel;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getUrl() {
        return url;
    }
}
