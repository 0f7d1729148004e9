// Stand-in for the ad SDK's initialisation status (the SDK is not served).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
