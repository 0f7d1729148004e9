/*
 * Covers the wallpaper and status image screens: their lists are fetched from the staged server
 * content, and tapping a tile stores the tile's file name in shared preferences and opens a detail
 * screen that sets the wallpaper or shares the image through a chooser. Other tests check
 * permission gating, an empty category and a server error. The stored, tap and chooser helpers
 * read a preference, click a row and then idle, and poll for the next started chooser.
 */
package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.Activities.Select_Wallpaper;
import com.calrafen.festivalallinoneapp.Activities.Set_Wallpaper;
import com.calrafen.festivalallinoneapp.Activities.Status_ImagesList;
import com.calrafen.festivalallinoneapp.Activities.Status_ImagesShare;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ImagesTest extends AppTest {

    private String stored(String key) {
        return MyUtilClass.getInstance().sharedPreferenceReturningString(app(), key);
    }

    private void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private Intent chooser() {
        // The one-element array lets the polling lambda keep the intent it found; the wrapped
        // intent is returned for inspection.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextIntent()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        return started[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void wallpapersListTapSetAndShare() throws Exception {
        put("6/wallpapers/a.png", png(0xff0000));
        put("6/wallpapers/b.png", png(0x00ff00));
        put("6/wallpapers/c.png", png(0x0000ff));
        put("6/wallpapers/set/d.png", png(0x123456));
        put("6/wallpapers/set/e.png", png(0x654321));
        serve();
        grantStorage();
        Activity list = open(Select_Wallpaper.class);
        // Three top-level files and two under set/ give five rows; in this test, row 3 is d.png,
        // so only the file name is stored.
        RecyclerView tiles = rows(list, R.id.rlv_wishes, 5);
        tap(tiles, 3);
        assertEquals("d.png", stored(Sharedpreferences_ValueNames.Wallpaper_url));
        assertTrue(list.isFinishing());

        Activity set = next();
        assertTrue(set instanceof Set_Wallpaper);
        ImageView wallpaper = set.findViewById(R.id.hdWallpaper);
        // the downloaded file is what Set hands to the device; the view shows it, or Glide's
        // centre-crop of the same file, which Robolectric's legacy canvas draws blank
        waitFor(() -> {
            // Set is tapped again on each poll because the wallpaper downloads asynchronously; the
            // pixel is masked to RGB before it is compared with 0x123456.
            set.findViewById(R.id.set).performClick();
            Bitmap current = WallpaperManagerShadow.wallpaper;
            return current != null && (current.getPixel(15, 10) & 0xffffff) == 0x123456;
        });
        // The view must no longer show the loading placeholder.
        assertNotEquals(R.drawable.loading, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());

        click(set, R.id.share);
        // Share also saves one non-empty .jpg into the folder_name_images folder.
        File[] saved = new File(Environment.getExternalStorageDirectory(), set.getString(R.string.folder_name_images)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(sharedTemp(), chooser().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void statusImagesListSplitsJoinedEntriesAndSharesTheTappedOne() throws Exception {
        put("6/images/a.png", png(0xff0000));
        put("6/images/set/b.png", png(0x00ff00));
        put("6/images/set/c.png", png(0x0000ff));
        serve();
        grantStorage();
        Activity list = open(Status_ImagesList.class);
        // Top-level a.png and set/b.png and set/c.png make three rows; in this test, row 1 is
        // b.png.
        tap(rows(list, R.id.rlv_images, 3), 1);
        assertEquals("b.png", stored(Sharedpreferences_ValueNames.statusImage_url));

        Activity share = next();
        assertTrue(share instanceof Status_ImagesShare);
        click(share, R.id.share);
        Intent send = chooser();
        assertEquals(sharedTemp(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text must contain the app_name_share string, and the image is written to
        // temp.jpg on external storage.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(share.getString(R.string.app_name_share)));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);

        click(share, R.id.home);
        assertTrue(next() instanceof HomeActivity);
    }

    @Test
    public void shareWithoutStoragePermissionAsksAndSharesNothing() throws Exception {
        put("6/images/a.png", png(0xff0000));
        serve();
        MyUtilClass.getInstance().sharedPreferenceAcceptingString(app(), Sharedpreferences_ValueNames.statusImage_url, "a.png");
        Activity share = open(Status_ImagesShare.class);
        click(share, R.id.share);
        // Without the grant, share only requests permissions; the sleep and idle give any
        // background work time to start a chooser or write temp.jpg, and neither may happen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextIntent().getAction());
        Thread.sleep(300);
        idle();
        assertNull(nextIntent());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "temp.jpg").exists());
    }

    @Test
    public void listsFetchOnceTheStoragePermissionIsGranted() throws Exception {
        put("6/wallpapers/a.png", png(0xff0000));
        put("6/images/a.png", png(0x00ff00));
        put("6/images/b.png", png(0x0000ff));
        serve();
        Activity wallpapers = open(Select_Wallpaper.class);
        // Both screens open before any grant, so each one fetches only after its own permission
        // request is answered.
        Activity images = open(Status_ImagesList.class);
        grantAsked(wallpapers);
        grantAsked(images);
        rows(wallpapers, R.id.rlv_wishes, 1);
        rows(images, R.id.rlv_images, 2);
    }

    @Test
    public void setBeforeTheWallpaperLoadsSetsNothing() {
        grantStorage();
        // No server is started, so the stored file never loads and Set has to refuse with a toast.
        MyUtilClass.getInstance().sharedPreferenceAcceptingString(app(), Sharedpreferences_ValueNames.Wallpaper_url, "missing.png");
        click(open(Set_Wallpaper.class), R.id.set);
        assertEquals("Wallpaper is not loaded yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCategoryGivesAnEmptyList() throws Exception {
        serve();
        grantStorage();
        // A server with nothing staged yields zero rows.
        rows(open(Select_Wallpaper.class), R.id.rlv_wishes, 0);
    }

    @Test
    public void serverErrorLeavesTheListEmptyAndClosesTheDialog() throws Exception {
        serveStatus(500);
        grantStorage();
        Activity list = open(Status_ImagesList.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // After the 500 response, the progress dialog shown at open must close and no adapter may
        // be set.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) list.findViewById(R.id.rlv_images)).getAdapter());
    }
}
