/*
 * A single shared instance that reads and writes both tokens in the "Login" preferences on every
 * call and keeps no copy in memory.
 */
package com.valrira.chpc.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrira.chpc.application.MyApplication;

/**
 * Keeps the tokens in the "Login" preferences, where the screens read "token" back.
 */
public class TokenStore {
    private static final TokenStore tokenStore = new TokenStore();

    public static TokenStore getTokenStore() {
        return tokenStore;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    public RefreshTokenData getRefreshTokenData() {
        RefreshTokenData data = new RefreshTokenData();
        // Missing keys come back null, which the interceptor treats as no header.
        data.setToken(prefs().getString("token", null));
        data.setCsrf_code_value(prefs().getString("csrf", null));
        return data;
    }

    public void setRefreshTokenData(RefreshTokenData data) {
        // commit() writes synchronously on the calling thread, and putting a null value removes
        // that key.
        prefs().edit().putString("token", data.getToken()).putString("csrf", data.getCsrf_code_value()).commit();
    }
}
