// Stand-in for the alicom one-click sign-in SDK (a sign-in service, not rebuilt): there is no
// carrier gateway, so it reads the SIM's number from the phone and, when there is one, hands out a
// random token for it; without a SIM number it reports a failure.
package com.alicom.phonenumberauthsdk.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alicom.phonenumberauthsdk.gatewayauth.model.InitResult;

import java.util.UUID;

public class AlicomAuthHelper {
    private final Context context;
    private final TokenResultListener listener;
    private InitResult initResult;

    private AlicomAuthHelper(Context context, TokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static AlicomAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new AlicomAuthHelper(context, listener);
    }

    public void setDebugMode(boolean debug) {
    }

    public InitResult init() {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        initResult = new InitResult(!TextUtils.isEmpty(number), number);
        return initResult;
    }

    /**
     * timeoutMillis is ignored and the listener answers at once on the calling thread, whereas the
     * SDK asks the carrier gateway and waits up to this timeout.
     */
    public void getAuthToken(int timeoutMillis) {
        if (initResult != null && initResult.isCan4GAuth()) {
            listener.onTokenSuccess(UUID.randomUUID().toString());
        } else {
            listener.onTokenFailed("no SIM number");
        }
    }

    public void onDestroy() {
    }
}
