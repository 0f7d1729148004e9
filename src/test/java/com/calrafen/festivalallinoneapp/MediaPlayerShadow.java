package com.calrafen.festivalallinoneapp;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's MediaPlayer with one difference: start() on a player that has no data source yet
 * does nothing, as on a device (which only logs an error), where Robolectric's own throws a
 * NullPointerException. robolectric.properties puts it in place of ShadowMediaPlayer.
 */
@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {
    @Implementation
    @Override
    protected void start() {
        // IDLE means no data source has been set, so start() is ignored, as on a device.
        if (getState() != State.IDLE) super.start();
    }
}
