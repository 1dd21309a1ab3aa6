package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefs {
    /**
     * str3 is returned when key str2 is absent. context must not be null.
     */
    public static String getPref(Context context, String str, String str2, String str3) {
        return context.getSharedPreferences(str, Context.MODE_PRIVATE).getString(str2, str3);
    }

    public static void putPrefs(Context context, String str, Map<String, String> map) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, Context.MODE_PRIVATE).edit();
        if (edit != null) {
            for (String key : map.keySet()) {
                edit.putString(key, map.get(key));
            }
            // commit writes synchronously, so the values are persisted before putPrefs returns.
            edit.commit();
        }
    }
}
