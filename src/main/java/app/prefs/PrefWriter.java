/*
 * Encrypts a string with the key from CryptoUtil and writes it as a single entry to a private
 * preferences file. An empty name or key, a null context, or any thrown failure leaves nothing
 * written.
 */
package app.prefs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.CryptoUtil;
import app.text.TextHelper;

public final class PrefWriter {
    /**
     * static synchronized locks PrefWriter.class, so concurrent calls to this method write one at
     * a time.
     */
    public static synchronized void savePref(Context context, String name, String key, String value) {
        if (!TextHelper.isEmpty(name)) {
            if (!TextHelper.isEmpty(key)) {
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
