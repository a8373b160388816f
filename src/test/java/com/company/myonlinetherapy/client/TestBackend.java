package com.company.myonlinetherapy.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;

import eu.inloop.localmessagemanager.LocalMessageManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for the tests: one server for the test run, which the app's HTTP client
 * is pointed at through the "backend" property, and a wait that runs the main looper until the
 * app has handled a reply. A test class that extends it gets the server started before the
 * application and the app's process-wide state forgotten before each test.
 */
public class TestBackend {

    private static BackendServer server;

    /** The server, for the tests that extend this class. */
    protected static BackendServer backend;

    protected TestBackend() {
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = start();
    }

    @Before
    public void forgetAppState() throws ReflectiveOperationException {
        resetAppState();
    }

    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("backend", server.address());
        return server;
    }

    /**
     * Forgets what earlier tests left in process-wide singletons: the preferences object bound to
     * an earlier test's application, and the message listeners of earlier tests' screens.
     */
    public static void resetAppState() throws ReflectiveOperationException {
        clearStatic(SharedPreference.class, "sharedPreference");
        clearStatic(LocalMessageManager.class, "instance");
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Points the app at an address where nothing listens, as when the backend can't be reached. */
    public static void unreachable() throws IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty("backend", "127.0.0.1:" + socket.getLocalPort());
        }
    }

    /** Waits for the screen that the activity starts next, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The welcome screen, as the app's start opens it for a new install. */
    public static SocialLoginActivity welcome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(SocialLoginActivity.class, nextStarted(splash)).setup().get();
    }

    /**
     * Runs the main looper, moving the app's clock on 50 ms a round, until the condition holds,
     * for at most 15 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for the app");
    }
}
