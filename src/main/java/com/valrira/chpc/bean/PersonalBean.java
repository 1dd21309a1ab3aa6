/*
 * Holds a user profile: uid, nick, phone, avatar and email strings, an int unread count, and a
 * TaskBean. Java serialization writes the nested task along with the profile.
 */
package com.valrira.chpc.bean;

import java.io.Serializable;

public class PersonalBean implements Serializable {
    private String uid;
    private String nick;
    private String phone;
    private String avatar;
    private String email;
    private int unread;
    private TaskBean task;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public int getUnread() {
        return unread;
    }

    public TaskBean getTask() {
        return task;
    }

    /**
     * Must stay Serializable: otherwise, writing a PersonalBean whose task is not null throws
     * NotSerializableException.
     */
    public static class TaskBean implements Serializable {
        private String count;
        private String credits;

        public String getCount() {
            return count;
        }

        public String getCredits() {
            return credits;
        }
    }
}
