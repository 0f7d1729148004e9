/*
 * Walks the quotes flow: the home card and the about screen lead to a list built from the
 * ganesh_quotes array, and tapping a row stores its text under Adapter_ganeshquotes_text and opens
 * the show screen, which shares the quote as text or as an image drawn on the chosen background.
 * The picture helper names that image file, folder_name plus .jpg, in the app's external files
 * directory. Sharing as an image without the storage grant must only request permission.
 */
package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.ganeshquotes.GaneshQuotesList;
import com.calrafen.festivalallinoneapp.ganeshquotes.GaneshQuotesToShow;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import org.junit.Test;

import java.io.File;

public class QuotesTest extends AppTest {

    private File picture(Activity screen) {
        return new File(screen.getExternalFilesDir(null), MyUtilClass.folder_name + ".jpg");
    }

    @Test
    public void quotesFromTheHomeCardShareAsTextAndAsImage() {
        grantStorage();
        click(open(HomeActivity.class), R.id.quotesWishes);
        click(next(), R.id.gsa_next);
        Activity list = next();
        assertTrue(list instanceof GaneshQuotesList);
        String[] quotes = list.getResources().getStringArray(R.array.ganesh_quotes);
        // There must be one row per string in the array.
        RecyclerView rows = rows(list, R.id.gql_recycler_view, quotes.length);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.agq_relative_layout).performClick();
        assertEquals(quotes[1], MyUtilClass.getInstance().sharedPreferenceReturningString(app(), Sharedpreferences_ValueNames.Adapter_ganeshquotes_text));

        Activity show = next();
        assertTrue(show instanceof GaneshQuotesToShow);
        assertEquals(quotes[1], ((TextView) show.findViewById(R.id.gqts_ganesh_quotes)).getText().toString());

        click(show, R.id.gqts_share_text);
        // Sharing as text must place the quote itself in EXTRA_TEXT of the wrapped intent.
        assertEquals(quotes[1], nextIntent().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        click(show, R.id.change_relative_layout_5);
        // Background 5 must come from the background_color_5 drawable resource.
        assertEquals(R.drawable.background_color_5, shadowOf(show.findViewById(R.id.gqts_relative_layout).getBackground()).getCreatedFromResId());

        click(show, R.id.gqts_share_text_with_background);
        assertTrue(picture(show).length() > 0);
        Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        // The image is written first and then shared as the file Uri of that same path.
        assertEquals(Uri.fromFile(picture(show)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareAsImageWithoutStoragePermissionAsksAndWritesNothing() {
        Activity show = open(GaneshQuotesToShow.class);
        click(show, R.id.gqts_share_text_with_background);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextIntent().getAction());
        // No storage grant was given, so nothing may be written.
        assertFalse(picture(show).exists());
    }
}
