/*
 * Runs the status-video flow against the content server: the test writes video and thumbnail files
 * under category 6, opens the list through the home card and its about screen, taps a row and
 * checks the values saved to shared preferences, the player's video URI and text, and its back
 * button. A second test checks that the list still fills when storage is granted only after the
 * screen asks.
 */
package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.Activities.Play_StatusVideo;
import com.calrafen.festivalallinoneapp.Activities.Select_VideoStatus;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppTest {

    @Test
    public void videosFromTheHomeCardPlayTheTappedOne() throws Exception {
        // The 2048-byte video gets "2.0 KB" from the server's size formatting (2048 / 1024 = 2.0);
        // only the 10-byte one, shown as "10 B", is checked.
        put("6/videos/procession.mp4", new byte[2048]);
        put("6/videos/visarjan.mp4", new byte[10]);
        // Thumbnails share their video's base name, which is how the server pairs them with the
        // videos.
        put("6/thumbnails/procession.png", png(0x112233));
        put("6/thumbnails/visarjan.png", png(0x445566));
        // The files must be in place before the list screen fetches them.
        serve();
        grantStorage();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.statusVideo);
        Activity about = next();
        click(about, R.id.gsa_next);
        Activity list = next();
        assertTrue(list instanceof Select_VideoStatus);
        RecyclerView rows = rows(list, R.id.rlv_videos, 2);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        // The rows come in name order, procession before visarjan, because the server sorts the
        // folder's entries.
        assertEquals("procession", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_title)).getText().toString());
        assertEquals("visarjan", ((TextView) second.itemView.findViewById(R.id.video_title)).getText().toString());

        // Tapping the second row's thumbnail saves its size, name and file name before the player
        // opens.
        second.itemView.findViewById(R.id.rv_thumbnail).performClick();
        MyUtilClass util = MyUtilClass.getInstance();
        assertEquals("10 B", util.sharedPreferenceReturningString(app(), Sharedpreferences_ValueNames.statusVideo_size));
        assertEquals("visarjan", util.sharedPreferenceReturningString(app(), Sharedpreferences_ValueNames.statusVideo_name));
        assertEquals("visarjan.mp4", util.sharedPreferenceReturningString(app(), Sharedpreferences_ValueNames.statusVideo_url));

        Activity player = next();
        assertTrue(player instanceof Play_StatusVideo);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The saved url holds only the file name, and the player adds the host's path to it.
        assertEquals("http://festival-content.example/allinone/videos/visarjan.mp4", video.getVideoURIString());
        // START means playback was started, not only that the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(texts(player.getWindow().getDecorView()).contains("visarjan\n10 B\n"));

        click(player, R.id.back);
        assertTrue(next() instanceof Select_VideoStatus);
    }

    @Test
    public void listFetchesOnceTheStoragePermissionIsGranted() throws Exception {
        put("6/videos/procession.mp4", new byte[10]);
        serve();
        Activity list = open(Select_VideoStatus.class);
        // No grant was given beforehand, so the rows appear only after the list's own permission
        // request is answered.
        grantAsked(list);
        rows(list, R.id.rlv_videos, 1);
    }
}
