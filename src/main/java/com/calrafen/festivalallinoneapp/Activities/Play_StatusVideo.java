/*
 * Plays one status video in a VideoView with standard playback controls. Its name, size and file
 * are read from the default shared preferences, under the statusVideo keys an earlier screen
 * wrote. A key that was never stored reads as an empty string. Back brings Select_VideoStatus
 * forward.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

/**
 * Plays the status video that Adapter_StatusVideoItems stored, with its name and size.
 */
public class Play_StatusVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_status_video);

        MyUtilClass util = MyUtilClass.getInstance();
        ((TextView) findViewById(R.id.video_name)).setText(util.sharedPreferenceReturningString(this, Sharedpreferences_ValueNames.statusVideo_name));
        ((TextView) findViewById(R.id.video_size)).setText(util.sharedPreferenceReturningString(this, Sharedpreferences_ValueNames.statusVideo_size));

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The stored value holds only the file part, which is appended to the server's videos
        // folder; an empty value points at the folder itself.
        videoView.setVideoURI(Uri.parse("http://festival-content.example/allinone/videos/"
                + util.sharedPreferenceReturningString(this, Sharedpreferences_ValueNames.statusVideo_url)));
        // start may run before the video is prepared; VideoView begins playing once preparation
        // completes.
        videoView.start();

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
        // The flags reuse a Select_VideoStatus already on the stack.
        startActivity(new Intent(getApplicationContext(), Select_VideoStatus.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
