/*
 * Shows the Ganesh quotes intro screen with a large native ad, and sends the user either on to the
 * quote list or back to the home screen. Both exits start the target activity with CLEAR_TOP and
 * SINGLE_TOP and then finish this one, so this screen is not left on the back stack under the next
 * one.
 */
package com.calrafen.festivalallinoneapp.ganeshquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;

public class GaneshQuotes extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganesh_quotes_about);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Fills the big_banner container with a native ad inflated from the native_big_banner
        // layout.
        new NativeBannerAd().nativeAdMobCalled(this,
                "ca-app-pub-0000000000000000/0000000001",
                R.id.big_banner,
                R.layout.native_big_banner,
                true);

        findViewById(R.id.gqa_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the on-screen back button and the system back key
                // take the same route home.
                onBackPressed();
            }
        });

        findViewById(R.id.gsa_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),GaneshQuotesList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task and drops any
        // screens above it, instead of stacking a new home screen.
        startActivity(new Intent(getApplicationContext(),HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
