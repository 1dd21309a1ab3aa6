/*
 * Thin wrappers over Android SharedPreferences in private mode. One reads a single string; the
 * other writes every entry of a map through one editor and commits them together.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefs {
    /**
     * defaultValue is returned when key is absent. context must not be null.
     */
    public static String getPref(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putPrefs(Context context, String name, Map<String, String> map) {
        // Every entry goes into a single editor, so all keys in map land in one commit instead of
        // one write per key.
        SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (edit != null) {
            for (String key : map.keySet()) {
                edit.putString(key, map.get(key));
            }
            // commit writes synchronously on the calling thread, and its boolean result is ignored
            // here.
            edit.commit();
        }
    }
}
