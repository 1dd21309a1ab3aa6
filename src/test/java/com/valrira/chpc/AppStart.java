/*
 * Starts a local BackendServer, points ApiConfig.baseUrl at it, launches MainActivity under
 * Robolectric and prints every visible non-empty text on its screen. The base URL is set before
 * the activity is built so that its first requests go to that server, and the main looper is idled
 * for a while so that answers arriving on it are drawn before texts walks the view tree.
 */
package com.valrira.chpc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import config.ApiConfig;

/**
 * The app's start in its host: starts the backend stand-in, points ApiConfig.baseUrl at it,
 * launches MainActivity as Android would and prints the texts the screen shows. Run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port comes from the system property named port, and is 0 when that property is
        // absent.
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        ApiConfig.baseUrl = server.baseUrl();
        System.out.println("Backend stand-in at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 rounds of 20 ms give about two seconds of real time, and each round runs the work
        // queued on the main thread.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        StringBuilder screen = new StringBuilder();
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println("MainActivity shows:" + screen);
        server.stop();
    }

    /**
     * Walks depth-first. A view that is not VISIBLE is skipped together with all its children, and
     * every TextView with text adds one indented line, including subclasses such as buttons.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
