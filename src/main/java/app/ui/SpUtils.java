package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads a setting of the type of its default value (String, Integer or Boolean); the default
 * comes back when nothing is stored.
 */
public class SpUtils {
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }
}
