/*
 * Reads this app's own package info on each call. When the lookup fails, an empty PackageInfo is
 * used instead, so the version name comes back null and the version code 0.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The installed app's version and size, as the device reports them.
 */
public class AppUtils {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getVersion(Context context) {
        return info(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return info(context).versionCode;
    }

    /** The size of the installed package in bytes. */
    public static String getAppSize(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        // File.length also gives 0 for a file that is missing; the size comes back as decimal
        // digits, such as "10485760" for 10 MB.
        return String.valueOf(apk == null ? 0 : new File(apk).length());
    }
}
