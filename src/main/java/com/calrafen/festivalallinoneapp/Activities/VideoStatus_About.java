/*
 * Shows an about screen with a large native ad and leads on to Select_VideoStatus once the app's
 * permission is granted. Next checks the permission each time it is tapped, and back always goes
 * to HomeActivity.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;

public class VideoStatus_About extends AppCompatActivity {

    Permission permission = new Permission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status__about);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        NativeBannerAd nativeAds = new NativeBannerAd();
        // The last argument is true here with the big banner layout, unlike the list and share
        // screens, which pass false with the small one.
        nativeAds.nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000001", R.id.big_banner,
                R.layout.native_big_banner, true);


        findViewById(R.id.gqa_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //If the next button on about screen clicked
        findViewById(R.id.gsa_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(permission.checkPermission(VideoStatus_About.this)){
                     //permission granted we can go to video status screen
                       Intent t = new Intent(getApplicationContext(), Select_VideoStatus.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     startActivity(t);
                     finish();

                }else {
                    // This activity has no onRequestPermissionsResult override, so after granting,
                    // the user has to tap next again to move on.
                    permission.requestPermission(VideoStatus_About.this);
                }


            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen. The flags bring an existing HomeActivity forward and clear
        // whatever sits above it.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
