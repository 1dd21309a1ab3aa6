package app.prefs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.CryptoUtil;
import app.text.TextHelper;

public final class PrefWriter {
    /**
     * Same write as PrefCache.saveString, but it locks on PrefWriter.class, so the two do not
     * exclude each other. Failures are swallowed.
     */
    public static synchronized void savePref(Context context, String str, String str2, String str3) {
        if (!TextHelper.isEmpty(str)) {
            if (!TextHelper.isEmpty(str2)) {
                if (context != null) {
                    try {
                        Map<String, String> linked = new HashMap<>();
                        linked.put(str2, CryptoUtil.encrypt(CryptoUtil.getKey(), str3));
                        SharedPrefs.putPrefs(context, str, linked);
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }
}
