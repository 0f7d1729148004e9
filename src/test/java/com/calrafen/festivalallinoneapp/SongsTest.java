/*
 * Covers the songs and aarthi lists and the player screen. A ShadowMediaPlayer create listener
 * stores each new player's shadow in the player field, so tests can read its state and data
 * source. MediaInfo is registered for MORNING so that the shadow can prepare that source. The song
 * helper builds the player screen directly, with the stored file name and strict state checking.
 */
package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.ganeshsong.GaneshSongToPlay;
import com.calrafen.festivalallinoneapp.ganeshsong.GaneshSongsList;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SongsTest extends AppTest {
    /**
     * The data source the player is expected to receive for morning.mp3.
     */
    private static final String MORNING = "http://media.example/apps/audios/morning.mp3";
    /**
     * Holds the shadow of the most recently created player; the create listeners overwrite it.
     */
    private ShadowMediaPlayer player;

    private String title(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ags_song_title)).getText().toString();
    }

    /** Taps the row, which opens the player titled with it. */
    private Activity play(RecyclerView rows, int position) {
        // The title is read before the click so it can be compared with the player screen's
        // heading.
        String name = title(rows, position);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ags_relative_layout).performClick();
        // The listener is set before next() returns the new screen, so it captures the player that
        // screen creates.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        Activity screen = next();
        assertTrue(screen instanceof GaneshSongToPlay);
        assertEquals(name, ((TextView) screen.findViewById(R.id.gstp_music_name)).getText().toString());
        return screen;
    }

    @Test
    public void songsPlayPauseAndBack() throws Exception {
        put("6/songs/morning.mp3", new byte[8]);
        put("6/songs/evening.mp3", new byte[8]);
        put("6/aarthis/aarthi.mp3", new byte[8]);
        serve();
        grantStorage();
        click(open(HomeActivity.class), R.id.songs);
        Activity about = next();
        click(about, R.id.gsa_next);
        Activity list = next();
        assertTrue(list instanceof GaneshSongsList);
        RecyclerView rows = rows(list, R.id.songs_recycler_view, 2);
        // Only the songs folder is listed, with evening in row 0 and morning in row 1; the aarthi
        // file does not appear.
        assertEquals("evening", title(rows, 0));
        Activity song = play(rows, 1);

        // Registers a 60-second duration with no preparation delay before the first Play tap, so
        // preparing the source succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MORNING), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Button playPause = song.findViewById(R.id.gstp_play_pause);
        assertEquals("Play", playPause.getText().toString());
        click(song, R.id.gstp_play_pause);
        // Play finishes asynchronously, so the test waits for STARTED before it checks the source
        // and the button label.
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(MORNING), player.getDataSource());
        assertEquals("Pause", playPause.getText().toString());
        click(song, R.id.gstp_play_pause);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals("Play", playPause.getText().toString());

        song.onBackPressed();
        // Back must release the player, which leaves it in END, and return to the list.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertTrue(next() instanceof GaneshSongsList);
    }

    @Test
    public void aarthiCardListsTheAarthisAndPlaysOne() throws Exception {
        put("6/songs/morning.mp3", new byte[8]);
        put("6/aarthis/aarthi.mp3", new byte[8]);
        serve();
        grantStorage();
        click(open(HomeActivity.class), R.id.aarthi);
        Activity list = next();
        // The aarthi card lists only the aarthis folder, and back from that list returns home.
        RecyclerView rows = rows(list, R.id.songs_recycler_view, 1);
        assertEquals("aarthi", title(rows, 0));
        assertNotNull(play(rows, 0));
        list.onBackPressed();
        assertTrue(next() instanceof HomeActivity);
    }

    /** The player screen for the morning song, which the media player knows. */
    private ActivityController<GaneshSongToPlay> song() {
        // Only the file name is stored; MORNING is the source the screen is expected to build from
        // it.
        MyUtilClass.getInstance().sharedPreferenceAcceptingString(app(), Sharedpreferences_ValueNames.Adapter_ganeshsong_url, "morning.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MORNING), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // calls in a wrong state fail as the MediaPlayer documentation says, not silently
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            player = shadow;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        return Robolectric.buildActivity(GaneshSongToPlay.class).setup();
    }

    @Test
    public void playAgainAfterTheScreenStoppedPlays() {
        ActivityController<GaneshSongToPlay> song = song();
        click(song.get(), R.id.gstp_play_pause);
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // After a full stop and restart, Play must start again with the same source; EMULATE makes
        // any call in a wrong state fail.
        song.pause().stop().restart().start().resume();
        click(song.get(), R.id.gstp_play_pause);
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(MORNING), player.getDataSource());
    }

    @Test
    public void leavingWhileASongLoadsClosesItsDialog() {
        ActivityController<GaneshSongToPlay> song = song();
        // The click is not awaited, so the loading dialog is still showing when the screen is
        // destroyed.
        song.get().findViewById(R.id.gstp_play_pause).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        song.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Pending work runs after destroy and must not throw.
        idle();
    }
}
