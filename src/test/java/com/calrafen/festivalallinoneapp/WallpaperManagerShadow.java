package com.calrafen.festivalallinoneapp;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's wallpaper for the tests. Robolectric 4.18.1's own ShadowWallpaperManager names
 * android.app.wallpaper.WallpaperDescription (SDK 36), so on SDK 35 WallpaperManager can't even
 * initialise; robolectric.properties puts this shadow in its place.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    /**
     * Last bitmap given to setBitmap; the resetter clears it between tests so no test sees an
     * earlier one.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        // 1 stands for the new wallpaper's id; the platform returns 0 only on failure.
        return 1;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
