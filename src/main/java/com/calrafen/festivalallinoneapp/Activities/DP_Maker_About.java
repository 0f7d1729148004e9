/*
 * Starts the picture maker. Once storage permission is granted, next opens a gallery chooser. The
 * picked image is decoded into the static DP_Maker_Act.galleryBitmap, and MyUtilClass.imagefrom is
 * set to 1, before CropImageActivity starts; both must be in place before the crop screen's
 * onCreate reads them. Back and My creations replace this screen instead of stacking on it.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

import java.io.IOException;

/**
 * Intro of the DP maker: next picks a photo from the gallery and hands it to CropImageActivity;
 * My creations opens the saved pictures.
 */
public class DP_Maker_About extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to tell the gallery pick apart from other
     * results.
     */
    private static final int SELECT_PICTURE_FROM_GALLERY = 925;
    Permission permission = new Permission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_maker_about);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000001", R.id.big_banner,
                R.layout.native_big_banner, true);

        findViewById(R.id.gqa_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.gsa_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission this click only shows the prompt; this class has no
                // permission-result handler, so the user taps next again after granting.
                if (permission.checkPermission(DP_Maker_About.this)) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY);
                } else {
                    permission.requestPermission(DP_Maker_About.this);
                }
            }
        });

        findViewById(R.id.my_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyCreations_DP replaces this screen, and the flags reuse an instance already on
                // the stack.
                startActivity(new Intent(getApplicationContext(), MyCreations_DP.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK, so it is ignored and this screen stays as it
        // is.
        if (requestCode == SELECT_PICTURE_FROM_GALLERY && resultCode == RESULT_OK) {
            try {
                // The picked photo reaches the crop screen through the static galleryBitmap.
                DP_Maker_Act.galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // cropped stays null until Done in CropImageActivity fills it for this photo.
                CropImageActivity.cropped = null;
                // 1 makes CropImageActivity's Done start DP_Maker_Act instead of returning a
                // result.
                MyUtilClass.imagefrom = 1;
                startActivity(new Intent(getApplicationContext(), CropImageActivity.class));
            } catch (IOException e) {
                // An unreadable image is only logged, and the user stays on this screen.
                Log.e(MyUtilClass.TAG, "Picked photo unreadable: " + e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP brings a HomeActivity already on the stack forward instead of
        // creating a second one.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
