/*
 * An Integer default is read with getInt from the private "config" preferences. Any other default
 * is cast to String and passed to SharedPrefs.getPref with the same file name. A default of any
 * other type therefore throws ClassCastException, and a null default goes the String way.
 */
package app.ui;

import android.content.Context;

import app.prefs.SharedPrefs;

/**
 * Reads a setting of the "config" file of the type of its default value (Integer or String); the
 * default comes back when nothing is stored.
 */
public class SpUtils {
    public static Object getParam(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, (Integer) defaultValue);
        }
        return SharedPrefs.getPref(context, "config", key, (String) defaultValue);
    }
}
