// Stand-in for the app's native-ad glue (the ad SDK is not served): it serves no ad and leaves
// the banner container empty.
package com.calrafen.festivalallinoneapp;

import android.app.Activity;

public class NativeBannerAd {
    public void nativeAdMobCalled(Activity activity, String adUnitId, int containerId, int adLayout, boolean big) {
    }
}
