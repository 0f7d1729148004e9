package com.calrafen.festivalallinoneapp.Activities;

import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.ganeshsong.SongListScreen;

/**
 * The aarthis, played like the songs; back returns to HomeActivity.
 */
public class Select_Aarthi extends SongListScreen {
    public Select_Aarthi() {
        // Lists the aarthis of SplashActivity.Category from the first item on (skip 0).
        super(R.string.aarthi, api -> api.getAarthiitems(SplashActivity.Category, 0), HomeActivity.class);
    }
}
