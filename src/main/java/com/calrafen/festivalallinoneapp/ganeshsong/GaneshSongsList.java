/*
 * Requests the songs of the category in SplashActivity.Category, from the first one on, under the
 * songs title.
 */
package com.calrafen.festivalallinoneapp.ganeshsong;

import com.calrafen.festivalallinoneapp.Activities.SplashActivity;
import com.calrafen.festivalallinoneapp.R;

/**
 * The festival's songs; back returns to GaneshSongs.
 */
public class GaneshSongsList extends SongListScreen {
    public GaneshSongsList() {
        super(R.string.songs, api -> api.getSongitems(SplashActivity.Category, 0), GaneshSongs.class);
    }
}
