package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Runs the app's screens as a user reaches them, with the content server stand-in on a data folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new data folder for each test, deleted after it.
     */
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes a file of the data folder, e.g. "6/wallpapers/a.png". */
    protected File put(String path, byte[] bytes) throws IOException {
        // path is relative to the data folder, and missing parent folders are created.
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    protected void serve() throws IOException {
        // Serves this test's data folder.
        server = ContentServer.start(data.getRoot());
    }

    /** A server that answers every request with that status and no body. */
    protected void serveStatus(int status) throws IOException {
        // Port 80 because the app's base address names no port, and HTTP defaults to 80.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            // Length -1 sends the headers with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    /** A 30 x 20 PNG of one colour. */
    protected static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 30; x++) for (int y = 0; y < 20; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The colour in the middle of what the image view shows, 0 while it shows no bitmap. */
    protected static int shown(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The mask drops alpha, so the result matches the value passed to png. For example,
        // png(0xff0000) shows as 0xff0000. A black image also gives 0.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
    }

    @After
    public void stopServer() {
        // stop(0) closes at once, so the next test can bind the port again.
        if (server != null) server.stop(0);
    }

    protected void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Mounted state makes the external storage paths count as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The address of the file that the share screens write and share. */
    protected static Uri sharedTemp() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
    }

    /** Grants the storage permission that the screen asked for, answering it as the system does. */
    protected void grantAsked(Activity screen) {
        Intent ask = nextIntent();
        // The screen's permission request arrives as a started activity with this action. Any
        // other next intent fails the test.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        grantStorage();
        // The grants are set before the answer, so the screen's check sees them. Both results are
        // 0, PERMISSION_GRANTED, one for each of the two names.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
    }

    protected <T extends Activity> T open(Class<T> screen) {
        // setup runs the screen through create, start, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that the last action started, started as the system would. */
    protected Activity next() {
        // Takes the intent off the queue, so each started screen is returned only once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the intent, so the screen sees its extras.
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
        // Runs the main-looper tasks that the click posted.
        idle();
    }

    protected void idle() {
        // Runs only the main looper. Network and image threads are not waited for here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network and image threads run until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s, checking every 10 ms.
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
        // A fixed 1080 x 4000 layout lets the rows bind without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown text views count, one line each, in depth-first order.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
