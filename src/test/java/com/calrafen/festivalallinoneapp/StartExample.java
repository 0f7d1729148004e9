package com.calrafen.festivalallinoneapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

/**
 * The host's part of starting the app (the README's start command): with the content server
 * stand-in on stubs/sample-data, launches the manifest's launcher activity under Robolectric, lets
 * the splash delay pass and prints the screen it arrives at with its visible texts.
 */
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        // Serves stubs/sample-data on port 80; the finally block stops it so the port is free
        // again even when a step throws.
        HttpServer server = ContentServer.start(new File("stubs/sample-data"));
        try {
            Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(first, launcher).setup();
            // Three seconds of main-looper time cover the splash delay, so next() returns the
            // screen the splash leads to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity screen = next();
            System.out.println("\n=== " + screen.getClass().getSimpleName() + " ===\n" + texts(screen.getWindow().getDecorView()));
        } finally {
            server.stop(0);
        }
    }
}
