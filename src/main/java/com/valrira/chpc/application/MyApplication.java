/*
 * Keeps a static reference to the single Application object and tracks every activity between its
 * creation and its destruction through lifecycle callbacks. exitApp then finishes every activity
 * still tracked.
 */
package com.valrira.chpc.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.ui.DebugConfig;

/**
 * The application: one instance that the app's helpers reach, and the open screens, so that exitApp
 * closes them all.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance must not be called before the application is
     * created.
     */
    private static MyApplication instance;
    /**
     * Live activities in creation order; it is touched only by the callbacks and exitApp.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the callbacks are registered and before any activity is created.
        DebugConfig.load();
        // Only the create and destroy callbacks do work: an activity joins the list when it is
        // created and leaves it when it is destroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void exitApp() {
        // Iterates over a copy, so onActivityDestroyed removing entries cannot disturb the loop.
        // finish only requests the close; each activity leaves the list later, when it is
        // destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
