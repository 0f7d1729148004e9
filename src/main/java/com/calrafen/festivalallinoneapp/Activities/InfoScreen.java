/*
 * Base of the one-text screens. Each subclass passes a title and a text string resource to the
 * constructor, and onCreate shows them in the shared activity_info layout. Back, from the button
 * or the system key, finishes the screen and brings HomeActivity forward.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrafen.festivalallinoneapp.R;

/**
 * A titled screen that shows one text from the string resources. HomeActivity finishes as it
 * opens one, so back starts HomeActivity again.
 */
public abstract class InfoScreen extends AppCompatActivity {
    /**
     * String resource ids, set once through the subclass's no-argument constructor, which the
     * system calls to create the activity.
     */
    private final int title, text;

    InfoScreen(int title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.info_text)).setText(text);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flags reuse a running HomeActivity instead of stacking a new one.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
