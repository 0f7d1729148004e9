/*
 * Plays one Ganesh song streamed from a remote address, with its title shown above a play/pause
 * button. The file name and the title come from shared preferences, and the file name is appended
 * to music_per_path to make the stream URL. A tap on play shows a loading dialog while Downback
 * sets the source, then prepares and starts the shared MediaPlayer off the main thread. The player
 * is released whenever the screen stops, is destroyed or is left by back, and is set to null so
 * later code can tell it is gone.
 */
package com.calrafen.festivalallinoneapp.ganeshsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

public class GaneshSongToPlay extends Activity {

    /**
     * Base address for the stream. The stored file name is concatenated straight onto it, so it
     * must end with a slash.
     */
    private String music_per_path = "http://media.example/apps/audios/";

    private MediaPlayer player;
    private Button gstp_play_pause;
    /**
     * Latest loading task; onDestroy uses it to close the dialog that the task shows.
     */
    private Downback downback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.ganesh_song_to_play);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new NativeBannerAd().nativeAdMobCalled(this,
                "ca-app-pub-0000000000000000/0000000003",
                R.id.big_banner,
                R.layout.native_big_banner,
                true);

        player = new MediaPlayer();


        findViewById(R.id.gstp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gstp_play_pause = findViewById(R.id.gstp_play_pause);
        gstp_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing player is paused and the label turns to Play. In every other case the
                // label flips to Pause and a new load starts.
                if (player != null && player.isPlaying()) {
                    gstp_play_pause.setText("Play");
                    player.pause();
                } else {
                    if (player == null) {
                        player = new MediaPlayer();
                    } else {
                        player.start();
                    }

                    gstp_play_pause.setText("Pause");

                    String ganesh_music = MyUtilClass.getInstance().sharedPreferenceReturningString(GaneshSongToPlay.this,
                            Sharedpreferences_ValueNames.Adapter_ganeshsong_url);

                    // For example, a stored name of song1.mp3 gives music_per_path followed
                    // directly by song1.mp3.
                    String music_url = music_per_path.concat(ganesh_music);
                    MyUtilClass.getInstance().logEShowingLogCat("GaneshSongToPlay", "music_url path is ", music_url);

                    (downback = new Downback(music_url)).execute();
                }
            }
        });

        findViewById(R.id.gstp_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        final TextView title_text = findViewById(R.id.gstp_music_name);
        title_text.setText(MyUtilClass.getInstance().sharedPreferenceReturningString(GaneshSongToPlay.this,
                Sharedpreferences_ValueNames.Adapter_ganeshsong_name));
    }

    /**
     * Runs playMusic on a background thread because prepare() blocks until enough of the stream
     * has loaded. The dialog covers that wait and is closed in onPostExecute.
     */
    class Downback extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String music_url;

        private Downback(String music_url) {
            this.music_url = music_url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread in onPreExecute, before doInBackground starts, so
            // progressDialog is already set when execute returns.
            progressDialog = new ProgressDialog(GaneshSongToPlay.this);
            progressDialog.setMessage("Loading Music,  please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            playMusic(music_url);
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            progressDialog.dismiss();
        }

    }

    /**
     * Uses the synchronous prepare, so this method must stay off the main thread. Any exception
     * while setting up or starting is only logged, and in that case playback does not begin.
     */
    private void playMusic(String music_url) {

        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(music_url);
            player.prepare();
            player.start();
        } catch (Exception e) {
            MyUtilClass.getInstance().logEShowingLogCat("GaneshSongToPlay", "Error in method playMusic", "" + e.toString());
        }
    }

    /**
     * A playing player is stopped, and either way released: a stopped one can't be given a new
     * data source, so the next tap on play makes a new one.
     */
    private void stopPlaying() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        clearMediaPlayer();
    }

    private void clearMediaPlayer() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen is no longer visible, the sound stops and the player is freed; coming
        // back needs a fresh tap on play.
        stopPlaying();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMediaPlayer();
        // A song still loading must not leave its dialog on a screen that is gone.
        if (downback != null) downback.progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The player is freed before navigating, so the sound stops at once rather than waiting
        // for onStop.
        clearMediaPlayer();
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),GaneshSongsList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
