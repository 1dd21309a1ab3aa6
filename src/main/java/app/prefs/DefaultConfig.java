/*
 * Reads a file relative to the root of shared storage, trimmed; any failure, such as a missing
 * file or no read permission, gives an empty string.
 */
package app.prefs;

import android.os.Environment;

import java.io.File;

/**
 * The default settings on the device's shared storage; "" when there is none.
 */
public final class DefaultConfig {
    public static String readDefault(String path) {
        try {
            return FileUtil.readFile(new File(Environment.getExternalStorageDirectory(), path).getPath());
        } catch (Exception e) {
            return "";
        }
    }
}
