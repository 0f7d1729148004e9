/*
 * Exercises the profile-picture maker in Robolectric, from the home card through the about screen,
 * a gallery pick, cropping, frame and text editing, saving, sharing and the creations grid.
 * Screens hand Bitmaps and flags to each other through static fields (DP_Maker_Act.bmps,
 * galleryBitmap, saveDpBitmap, CropImageActivity.cropped, MyUtilClass.imagefrom,
 * MyCreations_DP.FilePathStrings), and the tests read those fields back to check that the next
 * screen got the very same object. Helpers answer the pick request with a generated PNG, count the
 * visible stickers and build multi-pointer touch events for the gesture test.
 */
package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.festivalallinoneapp.Activities.CropImageActivity;
import com.calrafen.festivalallinoneapp.Activities.DP_Maker_About;
import com.calrafen.festivalallinoneapp.Activities.DP_Maker_Act;
import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.Activities.MyCreations_DP;
import com.calrafen.festivalallinoneapp.Activities.ShareFinal_DP;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class DpMakerTest extends AppTest {

    /**
     * DP_Maker_Act.bmps is static, so without this clear, stickers added in an earlier test would
     * stay in the list and break the size assertions below.
     */
    @Before
    public void freshStickers() {
        DP_Maker_Act.bmps.clear();
    }

    /**
     * Saved pictures go under the external storage root, in the folder named by the folder_name_dp
     * string; tests list, pre-fill or block this path.
     */
    private File creations() {
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.folder_name_dp));
    }

    /** Answers the gallery pick that the screen just asked for with a photo of that colour. */
    private void pickPhoto(Activity screen, int rgb) throws IOException {
        // The started intent is a chooser, so the ACTION_PICK is read from the intent it wraps in
        // EXTRA_INTENT.
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Uri photo = Uri.parse("content://gallery/photo" + rgb);
        // Registering the PNG bytes under that Uri lets the screen open it through the content
        // resolver as if a gallery had supplied it.
        shadowOf(app().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(rgb)));
        // Replays the pick as RESULT_OK with the Uri as data, and idle() then runs whatever work
        // the screen posted in response.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
    }

    /**
     * Storage is granted before the screen opens, so it starts already holding the permission.
     */
    private DP_Maker_Act maker() {
        grantStorage();
        return open(DP_Maker_Act.class);
    }

    /**
     * Fills the edit box and taps add_text; a sticker appears only when the text is not blank, as
     * stickersAddOnlyForTextAndDeleteNewestFirst shows.
     */
    private void addText(DP_Maker_Act maker, String text) {
        ((EditText) maker.findViewById(R.id.edit)).setText(text);
        click(maker, R.id.add_text);
    }

    /**
     * Only VISIBLE children are counted, because a deleted sticker stays in the layer as a GONE
     * child, so getChildCount alone would overcount.
     */
    private int stickers(Activity maker) {
        RelativeLayout layer = maker.findViewById(R.id.textimg);
        int shown = 0;
        for (int i = 0; i < layer.getChildCount(); i++) if (layer.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    /**
     * The casts assume the ImageView holds a BitmapDrawable; any other drawable throws
     * ClassCastException.
     */
    private static Bitmap bitmap(Activity screen, int id) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Returns the full ARGB top-left pixel, for example 0xffc2185b for an opaque one, or 0 while
     * the view holds no BitmapDrawable, so that waitFor can keep polling.
     */
    private static int corner(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void pictureFromPickToSaveAndShare() throws Exception {
        put("6/frames/gold.png", png(0xffd700));
        serve();
        grantStorage();
        click(open(HomeActivity.class), R.id.dpFrames);
        Activity about = next();
        assertTrue(about instanceof DP_Maker_About);
        click(about, R.id.gsa_next);
        pickPhoto(about, 0x336699);
        // An imagefrom of 1 marks a pick started from the about screen; changePhotoCropsANewPhoto
        // expects 2 for a pick started from the maker.
        assertEquals(1, MyUtilClass.imagefrom);

        Activity crop = next();
        assertTrue(crop instanceof CropImageActivity);
        // assertSame checks identity: the crop screen must display the Bitmap the pick stored in
        // DP_Maker_Act.galleryBitmap, not a copy of it.
        assertSame(DP_Maker_Act.galleryBitmap, bitmap(crop, R.id.crop_image));
        click(crop, R.id.done);
        Bitmap cropped = CropImageActivity.cropped;
        // The crop result must be square whatever the shape of the picked photo.
        assertEquals(cropped.getWidth(), cropped.getHeight());

        DP_Maker_Act maker = (DP_Maker_Act) next();
        assertSame(cropped, bitmap(maker, R.id.selected_image));

        click(maker, R.id.select_frame);
        assertEquals(View.VISIBLE, maker.findViewById(R.id.rlv_frames_layout).getVisibility());
        ImageView frame = maker.findViewById(R.id.frame_img);
        // One frame was staged, so exactly one row must appear; clicking it loads that frame into
        // frame_img.
        RecyclerView served = rows(maker, R.id.rlv_dps, 1);
        served.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shown(frame) == 0xffd700);
        // frame_2 is a built-in frame, checked through the opaque ARGB value of its top-left
        // pixel.
        click(maker, R.id.frame_2);
        waitFor(() -> corner(frame) == 0xffc2185b);

        click(maker, R.id.add_text_btn);
        // Opening the text panel hides the frames panel.
        assertEquals(View.INVISIBLE, maker.findViewById(R.id.rlv_frames_layout).getVisibility());
        // Tapping col3 and bcol3 is expected to give the preview color_3 and the font_3.otf
        // typeface, as the next two assertions check.
        click(maker, R.id.col3);
        click(maker, R.id.bcol3);
        TextView preview = maker.findViewById(R.id.text);
        assertEquals(maker.getResources().getColor(R.color.color_3), preview.getCurrentTextColor());
        assertEquals("font_3.otf", shadowOf(preview.getTypeface()).getFontDescription().getFamilyName());
        addText(maker, "Blessings");
        assertEquals(1, stickers(maker));
        // Adding text adds one sticker and closes the text panel.
        assertEquals(View.INVISIBLE, maker.findViewById(R.id.rlv_text_layout).getVisibility());

        // Saving must write exactly one non-empty .jpg and record its absolute path under
        // saved_dpFilePath, which the delete tests rely on.
        click(maker, R.id.save);
        File[] saved = creations().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(saved[0].getAbsolutePath(), MyUtilClass.getInstance().sharedPreferenceReturningString(app(), Sharedpreferences_ValueNames.saved_dpFilePath));

        Activity share = next();
        assertTrue(share instanceof ShareFinal_DP);
        assertSame(DP_Maker_Act.saveDpBitmap, bitmap(share, R.id.dp_frame));
        click(share, R.id.share);
        // The share chooser wraps an intent whose EXTRA_STREAM must equal sharedTemp().
        assertEquals(sharedTemp(), nextIntent().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
        click(share, R.id.home);
        assertTrue(next() instanceof HomeActivity);
    }

    @Test
    public void framesFetchOnceTheStoragePermissionIsGranted() throws Exception {
        put("6/frames/gold.png", png(0xffd700));
        serve();
        DP_Maker_Act maker = open(DP_Maker_Act.class);
        grantAsked(maker);
        rows(maker, R.id.rlv_dps, 1);
    }

    @Test
    public void swatchesColourTheTextAsTheyShow() {
        DP_Maker_Act maker = maker();
        TextView preview = maker.findViewById(R.id.text);
        // Each swatch's expected colour is read from its own ColorDrawable background, so the test
        // follows the layout rather than a fixed list of values.
        for (int id : new int[]{R.id.bcol5, R.id.bcol6, R.id.bcol7, R.id.bcol8, R.id.bcol9, R.id.bcol10}) {
            click(maker, id);
            assertEquals(((ColorDrawable) maker.findViewById(id).getBackground()).getColor(), preview.getCurrentTextColor());
        }
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        DP_Maker_Act maker = maker();
        // A one-byte file sits where the creations folder should be, so the folder cannot be
        // created and saving has to fail with a toast.
        Files.write(creations().toPath(), new byte[1]);
        click(maker, R.id.save);
        assertEquals("Unable to save the picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickersAddOnlyForTextAndDeleteNewestFirst() {
        DP_Maker_Act maker = maker();
        // Deleting when there are no stickers must do nothing and must not throw.
        click(maker, R.id.delete_text);
        click(maker, R.id.add_text_btn);
        // Whitespace-only text adds no sticker, and neither does the empty text at the next add.
        addText(maker, "   ");
        assertEquals(0, stickers(maker));
        addText(maker, "one");
        addText(maker, "two");
        // The second sticker's Bitmap is kept to prove that the first delete removes the newest
        // one.
        Bitmap second = DP_Maker_Act.bmps.get(1);
        addText(maker, "");
        assertEquals(2, stickers(maker));
        assertEquals(2, DP_Maker_Act.bmps.size());

        RelativeLayout layer = maker.findViewById(R.id.textimg);
        click(maker, R.id.delete_text);
        assertEquals(1, stickers(maker));
        // The removed sticker's view stays in the layer at index 1 with GONE visibility.
        assertEquals(View.GONE, layer.getChildAt(1).getVisibility());
        assertFalse(DP_Maker_Act.bmps.contains(second));
        click(maker, R.id.delete_text);
        // The third delete runs on an empty list and must leave both counts at zero.
        click(maker, R.id.delete_text);
        assertEquals(0, stickers(maker));
        assertEquals(0, DP_Maker_Act.bmps.size());
    }

    /**
     * Builds an event with one pointer per x,y pair and pointer ids 0, 1 and so on; for example,
     * (130, 90, 130, 140) gives two pointers. An odd trailing value is dropped by the halving.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device id, edge flags, source and flags are 0, and both
        // precisions are 1.
        return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void stickerDragsWithOneFingerAndScalesWithTwo() {
        DP_Maker_Act maker = maker();
        click(maker, R.id.add_text_btn);
        addText(maker, "move me");
        View sticker = ((RelativeLayout) maker.findViewById(R.id.textimg)).getChildAt(0);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Dragging one finger from (100, 100) to (130, 90) moves the sticker by +30 and -10.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        assertEquals(30f, sticker.getTranslationX(), 0.01);
        assertEquals(-10f, sticker.getTranslationY(), 0.01);
        // The action combines ACTION_POINTER_DOWN with pointer index 1 shifted into the index
        // bits; the two fingers start 50 px apart (y 90 and 140).
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 90, 130, 140));
        // The second finger moves to y 190, so the gap grows from 50 to 100 and the scale becomes
        // 100 / 50 = 2, while the translation stays at 30.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90, 130, 190));
        assertEquals(2f, sticker.getScaleX(), 0.01);
        assertEquals(2f, sticker.getScaleY(), 0.01);
        assertEquals(30f, sticker.getTranslationX(), 0.01);
    }

    @Test
    public void changePhotoCropsANewPhoto() throws Exception {
        DP_Maker_Act maker = maker();
        // Clearing the field first means the identity check below proves that the new pick set it.
        DP_Maker_Act.galleryBitmap = null;
        click(maker, R.id.addtext);
        pickPhoto(maker, 0x00aa00);
        assertEquals(2, MyUtilClass.imagefrom);
        // The crop request is peeked before next() consumes it, so it can be replayed to the maker
        // as the finished result.
        Intent cropRequest = shadowOf(app()).peekNextStartedActivity();
        Activity crop = next();
        assertSame(DP_Maker_Act.galleryBitmap, bitmap(crop, R.id.crop_image));
        click(crop, R.id.done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());

        // The result carries no data; the maker must take the image from
        // CropImageActivity.cropped.
        shadowOf(maker).receiveResult(cropRequest, Activity.RESULT_OK, null);
        assertSame(CropImageActivity.cropped, bitmap(maker, R.id.selected_image));
    }

    @Test
    public void myCreationsOpensAndDeletesOnePicture() throws Exception {
        grantStorage();
        creations().mkdirs();
        Files.write(new File(creations(), "a.jpg").toPath(), png(0x111111));
        Files.write(new File(creations(), "b.jpg").toPath(), png(0x222222));
        Activity about = open(DP_Maker_About.class);
        click(about, R.id.my_creations);
        Activity grid = next();
        assertTrue(grid instanceof MyCreations_DP);
        RecyclerView tiles = rows(grid, R.id.recycler_view, 2);
        // The test does not fix the order of FilePathStrings, so the colour expected on screen is
        // derived from the tapped path at the next assertion.
        String second = MyCreations_DP.FilePathStrings[1];
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_imageview).performClick();

        Activity share = next();
        int colour = second.endsWith("a.jpg") ? 0x111111 : 0x222222;
        assertEquals(colour, shown(share.findViewById(R.id.dp_frame)));
        click(share, R.id.delete);
        // Delete removes only the tapped file and returns to the grid.
        assertFalse(new File(second).exists());
        assertEquals(1, creations().listFiles().length);
        assertTrue(next() instanceof MyCreations_DP);
    }

    @Test
    public void deletingAFreshPictureDeletesThatFileOnly() throws Exception {
        DP_Maker_Act maker = maker();
        creations().mkdirs();
        File older = new File(creations(), "older.jpg");
        Files.write(older.toPath(), png(0x333333));
        // Pointing FilePathStrings at an older file checks that deleting a fresh picture uses the
        // saved_dpFilePath path rather than this list.
        MyCreations_DP.FilePathStrings = new String[]{older.getAbsolutePath()};
        click(maker, R.id.save);
        File fresh = new File(MyUtilClass.getInstance().sharedPreferenceReturningString(app(), Sharedpreferences_ValueNames.saved_dpFilePath));
        assertTrue(fresh.exists());

        click(next(), R.id.delete);
        assertFalse(fresh.exists());
        assertTrue(older.exists());
    }

    @Test
    public void myCreationsWithoutStorageOnlyToasts() {
        // Without the storage grant the grid shows only a toast; the screen must stay open, even
        // through a stop and restart cycle.
        ActivityController<MyCreations_DP> grid = Robolectric.buildActivity(MyCreations_DP.class).setup();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.get().isFinishing());
        grid.pause().stop().restart().start().resume();
        assertFalse(grid.get().isFinishing());
    }
}
