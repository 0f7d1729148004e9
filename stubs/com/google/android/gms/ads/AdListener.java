// Stand-in for the ad SDK's listener (the SDK is not served): no ad ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
