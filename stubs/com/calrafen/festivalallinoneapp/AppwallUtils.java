// Stand-in for the app's exit-wall ad glue (the ad SDK is not served): it serves no ad.
package com.calrafen.festivalallinoneapp;

import android.app.Activity;

public class AppwallUtils {
    public static void ExitAppWall(Activity activity) {
    }
}
