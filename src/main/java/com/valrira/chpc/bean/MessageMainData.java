/*
 * Pairs a MessageBean with a list of SuperRemindBean reminders so both travel as one value. Unlike
 * the beans it holds, both fields have setters, so code can build it piece by piece.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class MessageMainData {
    private MessageBean messageDataBean;
    private List<SuperRemindBean> superRemindBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public void setMessageDataBean(MessageBean messageDataBean) {
        this.messageDataBean = messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }

    public void setSuperRemindBean(List<SuperRemindBean> superRemindBean) {
        this.superRemindBean = superRemindBean;
    }
}
