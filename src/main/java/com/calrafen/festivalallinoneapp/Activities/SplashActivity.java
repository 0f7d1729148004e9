package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.calrafen.festivalallinoneapp.AppwallUtils;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Splash screen shown for three seconds, after which it is replaced by ExitActivity and removed
 * from the back stack.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int Category = 6 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        GeometricProgressView progressView = findViewById(R.id.progressView);
        progressView.animate();

        AppwallUtils.ExitAppWall(this);

        //handler is used for how much time splash screen get delay to call the next activity
        new Handler().postDelayed(new Runnable() {

            @Override
            // launches the next activity after the specified time
            public void run() {

                // The first-time flag is written as true each time the delay ends, not only on the
                // first launch.
                MyUtilClass.getInstance().sharedPreferenceAcceptingBoolean(SplashActivity.this, Sharedpreferences_ValueNames.firstTime, true);

                Intent myIntent = new Intent(getApplicationContext(), ExitActivity.class);

                //Removing a splash screen and past activities on resuming activity.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);

                // Finishing here keeps back navigation from returning to the splash screen.
                finish();
            }

        }, 3000);

    }



    /**
     * Left empty so back cannot leave the splash before the delayed launch runs; the pending
     * runnable would still start ExitActivity afterwards.
     */
    @Override
    public void onBackPressed() {
    }
}
