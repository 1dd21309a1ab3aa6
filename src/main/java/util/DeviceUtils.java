/*
 * Builds one line with the device maker, model, Android release and app version, using Chinese
 * labels.
 */
package util;

import android.content.Context;
import android.os.Build;

import app.ui.AppUtils;

public class DeviceUtils {
    /** The device, system and app version, for a feedback report. */
    public static String getDeviceInfo(Context context) {
        return "设备:" + Build.MANUFACTURER + " " + Build.MODEL + " 系统:Android " + Build.VERSION.RELEASE
                + " 版本:" + AppUtils.getVersion(context);
    }
}
