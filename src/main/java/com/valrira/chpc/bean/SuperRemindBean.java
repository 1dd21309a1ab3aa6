/*
 * Holds a reminder's id, content, create_time and status strings, plus a checked flag. Only status
 * and checked have setters, so code can change those two on an existing entry while the rest stay
 * as filled. checked starts false.
 */
package com.valrira.chpc.bean;

public class SuperRemindBean {
    private String id;
    private String content;
    private String create_time;
    private String status;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
