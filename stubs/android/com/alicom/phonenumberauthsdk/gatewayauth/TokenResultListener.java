// Stand-in for the alicom one-click sign-in SDK (a sign-in service, not rebuilt).
package com.alicom.phonenumberauthsdk.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String error);
}
