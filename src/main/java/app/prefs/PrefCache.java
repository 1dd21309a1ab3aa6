package app.prefs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.CryptoUtil;
import app.text.TextHelper;

public class PrefCache {
    /**
     * Returns the decrypted value stored under key in preferences file name. Returns null when
     * context is null, either name is empty, nothing is stored, or any step throws.
     */
    public static String loadString(Context context, String name, String key) {
        String value = null;
        // Locking on the class keeps this read from interleaving with saveString.
        synchronized (PrefCache.class) {
            if (context != null) {
                if (!TextHelper.isEmpty(name) && !TextHelper.isEmpty(key)) {
                    try {
                        String stored = SharedPrefs.getPref(context, name, key, "");
                        if (!TextHelper.isEmpty(stored)) {
                            value = CryptoUtil.decrypt(CryptoUtil.getKey(), stored);
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * Encrypts value and stores it under key in preferences file name. Any failure is swallowed and
     * nothing is written.
     */
    public static void saveString(Context context, String name, String key, String value) {
        synchronized (PrefCache.class) {
            if (!TextHelper.isEmpty(name) && !TextHelper.isEmpty(key)) {
                if (context != null) {
                    try {
                        Map<String, String> values = new HashMap<>();
                        values.put(key, CryptoUtil.encrypt(CryptoUtil.getKey(), value));
                        SharedPrefs.putPrefs(context, name, values);
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }
}
