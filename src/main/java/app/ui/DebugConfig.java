/*
 * Caches whether the installed app is marked debuggable, read once from its ApplicationInfo flags.
 * It also holds an override that starts equal to that value and can then be set on its own. Until
 * load or initDebuggable runs, both fields are null and both getters return false.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.valrira.chpc.application.MyApplication;

import java.util.Objects;

public class DebugConfig {
    public static Boolean debuggable;
    public static Boolean debuggableOverride;

    public static boolean getDebuggable() {
        // Objects.equals against true treats null as false. Calling before initialisation
        // therefore returns false instead of throwing on unboxing.
        return Objects.equals(debuggable, true);
    }

    public static boolean getDebuggableOverride() {
        return Objects.equals(debuggableOverride, true);
    }

    public static void setDebuggableOverride(boolean override) {
        debuggableOverride = override;
    }

    public static void load() {
        initDebuggable(MyApplication.getInstance());
    }

    /**
     * Only the first call reads the flag, and later calls keep the stored values. The override
     * starts from the same value.
     */
    public static void initDebuggable(Context context) {
        if (debuggable == null) {
            boolean ret = false;
            if (context.getApplicationInfo() != null) {
                // FLAG_DEBUGGABLE is one bit of flags, so the mask is nonzero exactly when that
                // bit is set.
                ret = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
            debuggable = ret;
            debuggableOverride = ret;
        }
    }
}
