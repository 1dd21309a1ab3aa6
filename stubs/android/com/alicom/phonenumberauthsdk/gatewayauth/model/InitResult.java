// Stand-in for the alicom one-click sign-in SDK (a sign-in service, not rebuilt).
package com.alicom.phonenumberauthsdk.gatewayauth.model;

public class InitResult {
    private final boolean can4GAuth;
    private final String simPhoneNumber;

    public InitResult(boolean can4GAuth, String simPhoneNumber) {
        this.can4GAuth = can4GAuth;
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }
}
