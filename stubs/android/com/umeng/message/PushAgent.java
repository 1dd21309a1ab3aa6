// Stand-in for the umeng push SDK (served by the registry, but its classes fail to load under
// Robolectric; a push service is not rebuilt): there is no push server, so an alias can't be set and
// the callback hears so.
package com.umeng.message;

import android.content.Context;

/**
 * Neither this class nor its callback carries an overview, as the rules for stub files allow
 * comments only where the stub does less or other than the real SDK.
 */
public class PushAgent {
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        // Answers false at once on the calling thread, whatever the alias; the real SDK answers
        // later, from its server's reply.
        callback.onMessage(false, "push service unavailable");
    }
}
