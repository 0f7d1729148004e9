/*
 * Shows a vertical list of songs fetched once when the screen is created. onCreate sets up the
 * title, an ad banner and the list, then calls fetchFromServer. That shows the loading dialog,
 * sends the subclass's request and, on the main thread, fills the list with an
 * AdapterGaneshSongListofRecyclerView. The dialog is dismissed on both a response and a failure.
 * Subclasses supply three things through the constructor: the title string, the ListCall that
 * picks the server list, and the screen that back opens.
 */
package com.calrafen.festivalallinoneapp.ganeshsong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Adapters.AdapterGaneshSongListofRecyclerView;
import com.calrafen.festivalallinoneapp.Model.SongsDetailsItems;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.interfaces.ApiClient;
import com.calrafen.festivalallinoneapp.interfaces.ApiInterface;
import com.calrafen.festivalallinoneapp.util.LoadDialog;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list of songs from the content server; a tap opens GaneshSongToPlay. The songs and the
 * aarthis differ only in their title, their list call and the screen that back opens.
 */
public abstract class SongListScreen extends Activity {

    /**
     * Chooses which server list to request from a service that is created fresh for each fetch;
     * subclasses pass a lambda over ApiInterface.
     */
    public interface ListCall {
        Call<SongsDetailsItems> of(ApiInterface apiInterface);
    }

    private final int title;
    private final ListCall listCall;
    private final Class<? extends Activity> backTo;
    private RecyclerView recyclerView;
    /**
     * Shown once per fetch; DismissDialog does nothing if the dialog never showed.
     */
    private final LoadDialog loadDialog = new LoadDialog();

    protected SongListScreen(int title, ListCall listCall, Class<? extends Activity> backTo) {
        this.title = title;
        this.listCall = listCall;
        this.backTo = backTo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songs_list);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000002", R.id.small_banner,
                R.layout.native_small_banner, false);

        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.songs_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The fetch starts only after recyclerView is assigned, because the response handler sets
        // the adapter on it.
        fetchFromServer();
    }

    private void fetchFromServer() {
        loadDialog.LoadDialog(this);
        // ApiClient delivers callbacks on the main looper, so the handlers below may touch views.
        listCall.of(ApiClient.createService(ApiInterface.class)).enqueue(new Callback<SongsDetailsItems>() {
            @Override
            public void onResponse(Call<SongsDetailsItems> call, Response<SongsDetailsItems> response) {
                // A non-2xx answer has no body: the list stays empty.
                if (response.body() != null) {
                    // body() returns the same parsed object on each call, so reading it twice does
                    // not parse it again.
                    recyclerView.setAdapter(new AdapterGaneshSongListofRecyclerView(SongListScreen.this, response.body().getItemDetails()));
                }
                loadDialog.DismissDialog();
            }

            @Override
            public void onFailure(Call<SongsDetailsItems> call, Throwable t) {
                // A network or parse failure leaves the list empty, and the error is only logged.
                loadDialog.DismissDialog();
                Log.e(MyUtilClass.TAG, " Songs Error :- " + t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Brings the subclass's backTo screen forward, reusing an instance already on the stack,
        // and finishes this one.
        startActivity(new Intent(getApplicationContext(), backTo).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
