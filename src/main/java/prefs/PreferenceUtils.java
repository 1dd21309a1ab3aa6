/*
 * Wraps one private preferences file, "config", for strings, booleans, ints and serializable
 * objects. Every write commits synchronously, blocking the calling thread until the value is
 * written. Objects are serialized, Base64-encoded and stored as strings under the same keys, so
 * getString on such a key returns the encoded text.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's settings. A string that was never stored reads "0", a boolean false and an int 0; an
 * object is stored serialized and reads null when absent.
 */
public class PreferenceUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A stored "0" and a key never stored read the same.
        return prefs(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes before returning, and its success result is ignored.
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void putObject(Context context, String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag used when decoding.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // On failure, such as a non-serializable field inside the object, nothing is written
            // and the old value stays.
            e.printStackTrace();
        }
    }

    public static Object getObject(Context context, String key) {
        // Unlike getString, this uses a null default, so an absent key can be told apart from
        // stored text.
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            // Text that is not valid Base64 or not a readable object also reads null, for example
            // a plain string, or an object whose class has changed.
            return null;
        }
    }
}
