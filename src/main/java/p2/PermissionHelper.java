/*
 * Guards the about screen's phone call behind the CALL_PHONE permission. The activity calls
 * callPhoneWithCheck and must forward its permission results to onRequestPermissionsResult, which
 * recognises them by request code 1. A grant runs the call through the activity's runAction, and
 * any refusal shows the denied toast.
 */
package p2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.valrira.chpc.activity.AboutCJKTActivity;

import b7.ActionTask;

/**
 * Places the call of the about screen behind the phone permission: at once when granted, else
 * once the user grants it; a refusal shows the denied toast.
 */
public final class PermissionHelper {
    private static final int REQUEST_CALL_PHONE = 1;

    public static void callPhoneWithCheck(AboutCJKTActivity target) {
        if (ContextCompat.checkSelfPermission(target, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            target.callPhone();
        } else {
            ActivityCompat.requestPermissions(target, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        }
    }

    public static void onRequestPermissionsResult(final AboutCJKTActivity target, int requestCode, int[] grantResults) {
        // Results of other requests on the same activity are left to other code.
        if (requestCode != REQUEST_CALL_PHONE) {
            return;
        }
        // An empty array, as an interrupted request delivers, counts as a refusal; only the first
        // entry matters, since only one permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            target.runAction(new ActionTask() {
                @Override
                public void execute() {
                    target.callPhone();
                }
            });
        } else {
            target.showCallDeniedToast();
        }
    }
}
