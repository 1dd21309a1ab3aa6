/*
 * Deletes the entries directly inside the app's cache directory and ignores any that fail.
 */
package update;

import android.content.Context;

import java.io.File;

public class UpdateCleaner {
    /** Clears the app's cache before the new version is installed. */
    public static void prepare(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // listFiles returns null when the directory cannot be read; File.delete leaves a non-empty
        // subdirectory in place.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }
}
