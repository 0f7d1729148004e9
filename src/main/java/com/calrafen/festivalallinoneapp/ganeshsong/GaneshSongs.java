/*
 * Shows the Ganesh songs intro screen with a native ad, plus an interstitial ad that sits between
 * this screen and the song list. The interstitial is requested once in onCreate. The next button
 * shows it if it has loaded and otherwise goes straight to the list, and closing the ad also opens
 * the list. Back leads to the home screen.
 */
package com.calrafen.festivalallinoneapp.ganeshsong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;

public class GaneshSongs extends Activity {

    private InterstitialAd interstitialAd_5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganesh_songs_about);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new NativeBannerAd().nativeAdMobCalled(this,
                "ca-app-pub-0000000000000000/0000000001",
                R.id.big_banner,
                R.layout.native_big_banner,
                true);

        // Loaded once per onCreate, with the unit id from the adMobFull2 string, so each visit to
        // this screen gets one chance to show it.
        interstitialAd_5 = new InterstitialAd(GaneshSongs.this);
        interstitialAd_5.setAdUnitId(GaneshSongs.this.getResources().getString(R.string.adMobFull2));
        interstitialAd_5.loadAd(new AdRequest.Builder().build());
        interstitialAd_5.setAdListener(new AdListener() {
            // The list opens only once the user closes the ad, so the ad stays in front until it
            // is dismissed.
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), GaneshSongsList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.gs_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.gsa_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd_5.isLoaded() && interstitialAd_5 != null) {
                    interstitialAd_5.show();
                } else {
                    // If the ad has not loaded yet or failed to load, the user goes on without
                    // waiting for it.
                    startActivity(new Intent(getApplicationContext(), GaneshSongsList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns home, reusing an existing HomeActivity through CLEAR_TOP and SINGLE_TOP.
        startActivity(new Intent(getApplicationContext(),HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
