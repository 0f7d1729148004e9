package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Runs the app's screens as a user reaches them, with the content server stand-in on a data folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes a file of the data folder, e.g. "6/wallpapers/a.png". */
    protected File put(String path, byte[] bytes) throws IOException {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    protected void serve() throws IOException {
        server = ContentServer.start(data.getRoot());
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    protected void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that the last action started, started as the system would. */
    protected Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network and image threads run until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list's rows, once its adapter holds count of them, laid out. */
    protected RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
