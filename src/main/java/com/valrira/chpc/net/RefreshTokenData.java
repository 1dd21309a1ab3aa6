/*
 * Plain holder with no logic: TokenStore fills it from preferences and the token interceptor reads
 * it, where a null field means that header is not sent.
 */
package com.valrira.chpc.net;

/**
 * The login token and the CSRF token that every request carries.
 */
public class RefreshTokenData {
    private String token;
    private String csrf_code_value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCsrf_code_value() {
        return csrf_code_value;
    }

    public void setCsrf_code_value(String csrf_code_value) {
        this.csrf_code_value = csrf_code_value;
    }
}
