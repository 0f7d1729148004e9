/*
 * Two-button start page; its buttons lead either to HomeActivity or out of the app.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrafen.festivalallinoneapp.R;

/**
 * Shown after the splash and when leaving home: Start opens HomeActivity, Exit closes the app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags reuse a HomeActivity already on the stack rather than opening another.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this screen and every screen below it in the task, so
                // nothing is left to return to.
                finishAffinity();
            }
        });
    }
}
