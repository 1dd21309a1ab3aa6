package com.valrira.chpc.bean;

public class LoginResponseData {
    private String token;
    private String user_id;
    private int cridits;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getCridits() {
        return cridits;
    }
}
