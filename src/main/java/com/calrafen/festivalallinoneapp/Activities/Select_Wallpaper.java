/*
 * Shows a two-column grid of wallpaper images for the category in SplashActivity.Category. The
 * fetch runs from onCreate when Permission.checkPermission passes; otherwise it runs from
 * onRequestPermissionsResult after the request. fetchFromServer calls the wallpaper endpoint
 * behind the LoadDialog. It flattens each WallpaperBean's image_url into a flat list of strings
 * and binds that list through Adapter_WallpaperItems. One bean can add several grid cells, because
 * a comma-separated image_url is split into separate entries. Back returns to HomeActivity.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Adapters.Adapter_WallpaperItems;
import com.calrafen.festivalallinoneapp.Model.WallpaperBean;
import com.calrafen.festivalallinoneapp.Model.WallpaperItems;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.interfaces.ApiClient;
import com.calrafen.festivalallinoneapp.interfaces.ApiInterface;
import com.calrafen.festivalallinoneapp.util.LoadDialog;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Select_Wallpaper extends AppCompatActivity {

    /**
     * Raw beans from the latest response; only the list_wallpapers view of them reaches the
     * adapter.
     */
    private List<WallpaperBean> wallpaperBeanList;
    /**
     * Starts empty, then is replaced by the flattened list on each successful response.
     */
    private List<String> list_wallpapers = new ArrayList<>();
    String TAG = "Developer";
    Permission permission = new Permission();
    LoadDialog loadDialog = new LoadDialog();

    //Holds Of Adapter
    RecyclerView.Adapter rvWallpaperItemsAdapter;

    private RecyclerView rlv_wishes;
    TextView heading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__wallpaper);


        // Make Ads Request
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000000", R.id.small_banner, R.layout.native_small_banner, false);

        // Reset the VM policy to an empty one
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        //Getting List Of Images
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
        heading=findViewById(R.id.appname);
        rlv_wishes = findViewById(R.id.rlv_wishes);
    }

    //Starting OnClickEvents
    void onClickEvents() {
        // Span count 2 lays the wallpapers out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        rlv_wishes.setLayoutManager(gridLayoutManager);
    }


    //Fetching Wallpaper List From Server
    public void fetchFromServer(int category, int skip) {
        // Shown before the call is enqueued; each of the two callbacks below dismisses it.
        loadDialog.LoadDialog(this);
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        Call<WallpaperItems> serverResp = apiInterface.getWallpaperitems(category, skip);

        //Enqueue
        serverResp.enqueue(new Callback<WallpaperItems>() {

            @Override
            public void onResponse(Call<WallpaperItems> call, Response<WallpaperItems> response) {
                try {
                    // A null body throws NullPointerException here, caught below. A null image_url
                    // inside the flattening step ends the same way. Either way the grid keeps what
                    // it had.
                    wallpaperBeanList = response.body().getItemDetails();

                    //Getting Arraylist method for recyclerViews
                    list_wallpapers = getSimpleListOfImageUrlPath_FromMultipleImageList(wallpaperBeanList);

                    //Setting Adapter for RecyclerView
                    rvWallpaperItemsAdapter = new Adapter_WallpaperItems(Select_Wallpaper.this, list_wallpapers);
                    rlv_wishes.setAdapter(rvWallpaperItemsAdapter);
                    rvWallpaperItemsAdapter.notifyDataSetChanged();
                    Log.e(TAG, " wallpaperBeanList List Size --" + wallpaperBeanList.size());


                } catch (NullPointerException ignored) {
                }
                // Dismissed outside the try, so the dialog closes whether or not binding
                // succeeded.
                loadDialog.DismissDialog();
            }


            @Override
            public void onFailure(Call<WallpaperItems> call, Throwable t) {
                loadDialog.DismissDialog();
                // Failures are only logged; the grid and lists are left unchanged.
                Log.e(MyUtilClass.TAG, " Profile Pic Error :- " + t);
            }

        });
    }

    /**
     * Builds the list in bean order. Each URL without a comma is added as it is; a comma-separated
     * one is added as its parts. Example: image_url values "a.jpg" and "b.jpg,c.jpg" give [a.jpg,
     * b.jpg, c.jpg]. An empty input list gives an empty result.
     */
    private List<String> getSimpleListOfImageUrlPath_FromMultipleImageList(List<WallpaperBean> wallpaperList) {
        List<String> newlist = new ArrayList<>();

        for (int i = 0; i < wallpaperList.size(); i++) {
            String imagePathString = wallpaperList.get(i).getImage_url();
            // Splitting a string with no comma would return it as a one-element array, so this
            // branch gives the same result either way.
            if (imagePathString.contains(",")) {
                String[] list = getStringListFromAString(imagePathString);
                newlist.addAll(Arrays.asList(list));
            } else {
                newlist.add(imagePathString);
            }
        }
        return newlist;
    }

    private String[] getStringListFromAString(String imageUrlString) {
        // String.split drops trailing empty parts but keeps inner spaces and leading empties. So
        // "a,b," gives [a, b], and ",a, b" gives ["", "a", " b"].
        return imageUrlString.split(",");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again instead of reading grantResults; the fetch starts only if
        // permission is now held.
        if (permission.checkPermission(this)) {
            fetchFromServer(SplashActivity.Category, 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
