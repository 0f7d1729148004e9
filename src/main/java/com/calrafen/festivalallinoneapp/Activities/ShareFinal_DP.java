/*
 * Shows a finished DP picture with share, delete and home actions. The source depends on the
 * static MyCreations_DP.album flag. When it is true, the picture is the file at
 * MyCreations_DP.FilePathStrings[position], with position read from the creationsPosition
 * preference. When it is false, the picture is the in-memory DP_Maker_Act.saveDpBitmap. Those
 * static values must be set before this screen opens. Share encodes the chosen bitmap into
 * temp.jpg and opens a chooser. Delete removes the backing file and opens MyCreations_DP. Back
 * follows the same flag to MyCreations_DP or DP_Maker_About.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareFinal_DP extends AppCompatActivity {

    ImageView dp_frame;
    Button share, home, delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_final__d_p);

        // Make Ads Request
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000000", R.id.small_banner, R.layout.native_small_banner, false);

        // Reset the VM policy so file:// URIs can be shared
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        //Calling Views Of IDs
        Initializing_Views();

        //OnClick Event Started
        onClickEvents();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    void Initializing_Views() {
        dp_frame = findViewById(R.id.dp_frame);
        share = findViewById(R.id.share);
        home = findViewById(R.id.home);
        delete = findViewById(R.id.delete);
    }


    //Starting OnClickEvents
    void onClickEvents() {

        // Read once and made final so the click listeners below capture it. It indexes
        // FilePathStrings only when album is true.
        final int position = MyUtilClass.getInstance().sharedPreferenceReturningInteger(this, Sharedpreferences_ValueNames.creationsPosition);
        if (MyCreations_DP.album) {
            // decodeFile returns null for a missing or unreadable file, which leaves the frame
            // empty.
            dp_frame.setImageBitmap(BitmapFactory.decodeFile(MyCreations_DP.FilePathStrings[position]));
        } else {
            dp_frame.setImageBitmap(DP_Maker_Act.saveDpBitmap);
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyCreations_DP.album) {
                    // Each tap decodes the file again instead of reusing the bitmap shown in the
                    // frame.
                    shareImage(BitmapFactory.decodeFile(MyCreations_DP.FilePathStrings[position]));
                } else {
                    shareImage(DP_Maker_Act.saveDpBitmap);
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The push animation starts, but the activity finishes in the same handler.
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                // A saved creation is FilePathStrings at the stored position; a fresh picture is
                // the file DP_Maker_Act stored under saved_dpFilePath.
                String path = MyCreations_DP.album ? MyCreations_DP.FilePathStrings[position]
                        : MyUtilClass.getInstance().sharedPreferenceReturningString(ShareFinal_DP.this, Sharedpreferences_ValueNames.saved_dpFilePath);
                File file = new File(path);
                // The result of delete is not checked. MyCreations_DP is opened whether or not the
                // file was removed.
                file.delete();
                startActivity(new Intent(getApplicationContext(), MyCreations_DP.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    //Share Images
    void shareImage(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Encoded at full JPEG quality in memory, then written to temp.jpg in one write.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        // Writes to the same fixed temp.jpg that the EXTRA_STREAM URI below names, replacing any
        // earlier share; nothing is shared when it can't be written.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(outputStream.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        share.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "This image was edited by using this application: \n" + "*" + getResources().getString(R.string.app_name_share) + "*" + "\n https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
        try {
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {

        // There is no super call here; each branch opens the target screen and then closes this
        // one with finish.
        if (MyCreations_DP.album) {
            startActivity(new Intent(getApplicationContext(), MyCreations_DP.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), DP_Maker_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }
}
