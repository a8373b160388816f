/*
 * Walks the app's opening screens and writes a picture of each to disk. Class setup starts both
 * servers and sets their addresses as system properties before any activity runs. The test then
 * builds each screen from the intent its predecessor queued, idles the main looper and saves the
 * drawn window. Class teardown stops both servers.
 */
package com.company.myonlinetherapy.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.company.myonlinetherapy.backend.BackendServer;
import com.galrinex.signaling.SignalingServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not a test: its name keeps it out of `mvn test`). It starts the
 * backend stand-in and the video-call signaling stand-in, launches the app's launcher activity
 * under Robolectric, follows the screens that it opens one after another, saves a PNG of each
 * under target/screens/ and prints the activity that ends up showing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static BackendServer backend;
    private static SignalingServer signaling;

    @BeforeClass
    public static void startBackend() throws IOException, InterruptedException {
        // The properties must be set before the first activity is built, because the app reads the
        // server addresses from them.
        backend = BackendServer.start();
        System.setProperty("backend", backend.address());
        signaling = SignalingServer.start();
        System.setProperty("videocall", signaling.address());
    }

    @AfterClass
    public static void stopBackend() throws InterruptedException {
        backend.stop();
        signaling.stop();
    }

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(current, 1);
        Intent next;
        int screen = 2;
        // getNextStartedActivity removes the intent it returns, so each round sees only what the
        // current screen started; the cap ends the walk after screen 9, so at most nine pictures
        // are written even if screens keep opening one another.
        while ((next = shadowOf(current).getNextStartedActivity()) != null && screen < 10) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            save(current, screen++);
        }
        System.out.println("Showing: " + current.getClass().getName());
    }

    private static void save(Activity activity, int number) throws IOException {
        View root = activity.getWindow().getDecorView();
        // With the configured qualifiers the window is 360 by 640 dp at xhdpi, a density of 2, so
        // the bitmap comes to 720 by 1280 pixels; native graphics mode makes the draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Putting the number first keeps the files in screen order, as in 1-SplashActivity.png.
        File file = new File(dir, number + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + number + ": " + activity.getClass().getName() + " -> " + file);
    }
}
