package app.prefs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.CryptoUtil;
import app.text.TextHelper;

public class PrefCache {
    /**
     * Returns the decrypted value stored under key str2 in preferences file str. Returns null when
     * context is null, either name is empty, nothing is stored, or any step throws.
     */
    public static String loadString(Context context, String str, String str2) {
        String str3 = null;
        // Locking on the class keeps this read from interleaving with saveString.
        synchronized (PrefCache.class) {
            if (context != null) {
                if (!TextHelper.isEmpty(str) && !TextHelper.isEmpty(str2)) {
                    try {
                        String prefs = SharedPrefs.getPref(context, str, str2, "");
                        if (TextHelper.isEmpty(prefs)) {
                        } else {
                            str3 = CryptoUtil.decrypt(CryptoUtil.getKey(), prefs);
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return str3;
    }

    /**
     * Encrypts str3 and stores it under str2 in preferences file str. Any failure is swallowed and
     * nothing is written.
     */
    public static void saveString(Context context, String str, String str2, String str3) {
        synchronized (PrefCache.class) {
            if (!TextHelper.isEmpty(str) && !TextHelper.isEmpty(str2)) {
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
