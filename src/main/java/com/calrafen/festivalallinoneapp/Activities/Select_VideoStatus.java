/*
 * Shows a one-column list of status videos that the server returns for the category in
 * SplashActivity.Category. onCreate starts the ad SDK. If Permission.checkPermission passes, it
 * fetches at once. Otherwise it asks for permission, and onRequestPermissionsResult starts the
 * same fetch. fetchFromServer shows the shared LoadDialog and enqueues the Retrofit call. The
 * response binds a new Adapter_StatusVideoItems to rlv_videos. Success, a failed bind and a
 * network failure all dismiss the dialog. Back always returns to HomeActivity.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Adapters.Adapter_StatusVideoItems;
import com.calrafen.festivalallinoneapp.Model.StatusVideoBean;
import com.calrafen.festivalallinoneapp.Model.StatusVideoItems;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.interfaces.ApiClient;
import com.calrafen.festivalallinoneapp.interfaces.ApiInterface;
import com.calrafen.festivalallinoneapp.util.LoadDialog;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Select_VideoStatus extends AppCompatActivity {

    /**
     * Items from the latest successful response; each response replaces the whole list.
     */
    private List<StatusVideoBean> statusVideoBeanList;
    String TAG = "Developer";
    Permission permission = new Permission();
    /**
     * One dialog instance is shared by the whole activity: fetchFromServer shows it and both
     * callbacks dismiss it.
     */
    LoadDialog loadDialog = new LoadDialog();

    //Holds Of Adapter
    RecyclerView.Adapter rvvideoItemsAdapter;

    private RecyclerView rlv_videos;
    ImageView off_thumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__video_status);

        // Make Ads Request
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Loads a native ad into the small_banner view, using the native_small_banner layout.
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000000", R.id.small_banner, R.layout.native_small_banner, false);

        // Reset the VM policy to an empty one
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        //Getting List Of Videos
        if (permission.checkPermission(this)) {
            //Runtime Permission
            fetchFromServer(SplashActivity.Category, 0);
        } else {
            // Without permission the fetch waits for onRequestPermissionsResult.
            permission.requestPermission(this);
        }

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

    //Init Views
    void Initializing_Views() {
        rlv_videos = findViewById(R.id.rlv_videos);
    }

    //Starting OnClickEvents
    void onClickEvents() {
        // A span count of 1 makes the grid a single vertical column. The layout manager is in
        // place before onResponse attaches an adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.VERTICAL, false);
        rlv_videos.setLayoutManager(gridLayoutManager);
    }


    //Fetching Video List From Server
    public void fetchFromServer(int category, int skip) {
        // The dialog is shown before the request is enqueued, so it covers the whole wait until a
        // callback dismisses it.
        loadDialog.LoadDialog(this);
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        // Both callers pass skip 0, so only that one request is ever made for the category.
        Call<StatusVideoItems> serverResp = apiInterface.getVideoitems(category, skip);

        //Enqueue
        serverResp.enqueue(new Callback<StatusVideoItems>() {

            @Override
            public void onResponse(Call<StatusVideoItems> call, Response<StatusVideoItems> response) {

                try {
                    // On a non-2xx response, Retrofit's body() is null and this line throws
                    // NullPointerException. The catch below then keeps the previous list and
                    // adapter, and only the dialog is closed.
                    statusVideoBeanList = response.body().getItemDetails();

                    //Setting Adapter for RecyclerView
                    rvvideoItemsAdapter = new Adapter_StatusVideoItems(Select_VideoStatus.this, statusVideoBeanList);
                    // A new adapter replaces any earlier one each time a response arrives.
                    rlv_videos.setAdapter(rvvideoItemsAdapter);
                    rvvideoItemsAdapter.notifyDataSetChanged();
                    Log.e(MyUtilClass.TAG, " statusVideoBeanList List Size --" + statusVideoBeanList.size());

                } catch (NullPointerException ignored) {
                }
                // This sits outside the try, so the dialog closes even when binding threw.
                loadDialog.DismissDialog();
            }


            @Override
            public void onFailure(Call<StatusVideoItems> call, Throwable t) {
                loadDialog.DismissDialog();
                // Network or conversion failures end here. The list is left unchanged and nothing
                // is shown to the user.
                Log.e(MyUtilClass.TAG, " Profile Pic Error :- " + t);
            }

        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission is checked again rather than read from grantResults. So any grant made in the
        // dialog starts the fetch, and a refusal leaves the list empty without another request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permission.checkPermission(this)) {
            fetchFromServer(SplashActivity.Category, 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this screen. With CLEAR_TOP and SINGLE_TOP, an
        // existing HomeActivity in the task is brought forward and anything above it is removed.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
