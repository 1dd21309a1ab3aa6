/*
 * Guards MainActivity's update download behind the storage write permission. The url and version
 * name are kept in static fields between the request and its result, and MainActivity must forward
 * that result to onRequestPermissionsResult. Request code 0 tells this result apart from others.
 */
package permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.valrira.chpc.activity.MainActivity;

import dispatcher.FileAccessCallback;

/**
 * Runs the update download behind the storage permission: at once when granted, else after the
 * user grants it (with the explanation first when the system asks for one); a refusal goes to
 * onStoragePermissionDenied, or to onStoragePermissionIgnored when the user asked not to be asked
 * again.
 */
public final class PermissionUtils {
    private static final int REQUEST_UPDATE_APP = 0;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These are set only when a request is made; a second call before the result overwrites them,
     * so the download uses the latest values.
     */
    private static String pendingUrl;
    private static String pendingVersionName;

    public static void updateAppWithPermissionCheck(final MainActivity target, String url, String versionName) {
        if (ContextCompat.checkSelfPermission(target, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            target.updateApp(url, versionName);
            return;
        }
        pendingUrl = url;
        pendingVersionName = versionName;
        // This is true after an earlier refusal, so the explanation dialog appears before the
        // system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSIONS[0])) {
            target.showFileAccessDialog(new FileAccessCallback() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_UPDATE_APP);
                }

                @Override
                public void cancel() {
                    // Declining the explanation counts as a refusal, and the system is not asked.
                    target.onStoragePermissionDenied();
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_UPDATE_APP);
        }
    }

    public static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_UPDATE_APP) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            target.updateApp(pendingUrl, pendingVersionName);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSIONS[0])) {
            target.onStoragePermissionIgnored();
        } else {
            target.onStoragePermissionDenied();
        }
    }
}
