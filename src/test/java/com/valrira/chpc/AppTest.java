/*
 * Base class for the app's Robolectric tests. Each test gets a new BackendServer whose store it
 * edits directly, and ApiConfig.baseUrl points at that server before the test body runs. The
 * backend's answers arrive on the main thread, so the helpers drive the main looper: waitFor polls
 * a condition, settle runs for a fixed stretch, and launch builds an activity and then settles.
 * login puts a fresh token both into the backend's token table and into the app's TokenStore, so
 * later requests carry a session the backend accepts.
 */
package com.valrira.chpc;

import android.app.Activity;
import android.content.Intent;

import com.valrira.chpc.net.RefreshTokenData;
import com.valrira.chpc.net.TokenStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import config.ApiConfig;

/**
 * Runs each test against a fresh backend stand-in that ApiConfig.baseUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        store = server.store;
        ApiConfig.baseUrl = server.baseUrl();
    }

    /**
     * Requests still in flight are answered first, so that no late answer of this test reaches the
     * next one's main thread.
     */
    @After
    public void stopBackend() {
        settle();
        server.stop();
    }

    /** Logs the seeded user (13800000000) in as the app stores a login. */
    protected Store.User login() {
        // The token is random, so each call adds a new session without removing older ones. The
        // app's refresh-token data is read, given the token and stored back.
        Store.User user = store.users.get("13800000000");
        String token = UUID.randomUUID().toString();
        store.tokens.put(token, user);
        RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
        data.setToken(token);
        TokenStore.getTokenStore().setRefreshTokenData(data);
        return user;
    }

    /**
     * Lets the main thread run until the condition holds (the backend's answers arrive on it); its
     * clock moves on with real time, so delayed work runs too.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Waits at most five seconds of wall time. The condition is checked before each wait, so a
        // condition that already holds returns after a single idle.
        long end = System.currentTimeMillis() + 5000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep();
            // Each round sleeps 10 ms of real time and then moves the looper's clock on by 10 ms,
            // running any task that has become due.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets the main thread run until the requests in flight are answered. */
    protected static void settle() {
        // 25 rounds give about 250 ms of both real and looper time. This is a fixed pause and
        // checks no condition.
        for (int i = 0; i < 25; i++) {
            sleep();
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt ends the test with an unchecked exception rather than being swallowed.
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible, and
        // settle then lets its first requests be answered.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static String toast() {
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        // Each call takes the next intent off the activity's queue of started activities, so two
        // checks need two starts. It returns null when none is left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
