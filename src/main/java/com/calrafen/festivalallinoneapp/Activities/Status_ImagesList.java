/*
 * Shows a two-column grid of status images fetched from the server. onCreate sets up ads and a
 * blank StrictMode VM policy. It then either fetches at once or asks for permission, and after a
 * grant onRequestPermissionsResult starts the same fetch. fetchFromServer shows a loading dialog
 * and queries the API asynchronously. It flattens each item's image_url field into one list of
 * paths and hands that list to a new Adapter_StatusImagesItems. Back always leads to HomeActivity
 * rather than to whichever screen came before.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Adapters.Adapter_StatusImagesItems;
import com.calrafen.festivalallinoneapp.Model.StatusImagesBean;
import com.calrafen.festivalallinoneapp.Model.StatusImagesItems;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.interfaces.ApiClient;
import com.calrafen.festivalallinoneapp.interfaces.ApiInterface;
import com.calrafen.festivalallinoneapp.util.LoadDialog;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Status_ImagesList extends AppCompatActivity {

    /**
     * Assigned in Initializing_Views, which runs after fetchFromServer is called. This works
     * because Retrofit posts the callback to the main thread, so it cannot run before onCreate has
     * returned.
     */
    private RecyclerView rlv_images;
    String categoryPosition;
    /**
     * Flattened image paths shown by the adapter; the whole list is replaced on each successful
     * response.
     */
    private List<String> list_statusImages = new ArrayList<>();
    RecyclerView.Adapter rvStatusImagesItemsAdapter ;
    private List<StatusImagesBean> statusImagesBeanList ;

    String TAG = "Developer" ;
    Permission permission = new Permission();
    LoadDialog loadDialog = new LoadDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status__images_list);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        NativeBannerAd nativeAds = new NativeBannerAd();
        nativeAds.nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000001", R.id.small_banner,
                R.layout.native_small_banner, false);


        // A VmPolicy built with no options replaces the current process-wide VM policy, so none of
        // its checks are active afterwards.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Read from preferences, but the fetch below always asks for SplashActivity.Category with
        // skip 0, so this value does not change the request.
        categoryPosition = MyUtilClass.getInstance().sharedPreferenceReturningString(this, Sharedpreferences_ValueNames.statusImage_id);

        // Without permission the fetch waits for onRequestPermissionsResult.
        if(permission.checkPermission(this)){
            fetchFromServer(SplashActivity.Category, 0);
        }else {
            permission.requestPermission(this);
        }


        Initializing_Views();
        onClickEvents();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    void Initializing_Views() {
        rlv_images = findViewById(R.id.rlv_images);

    }

    void onClickEvents() {

        //Creating a gridManager the span count is 2 for setting wishes images
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        rlv_images.setLayoutManager(layoutManager);
    }




    /**
     * Shows the loading dialog before enqueuing, and both callbacks dismiss it, so it stays up
     * until the server answers or the call fails. categoryItem and skipCountItem are passed
     * unchanged as the request's parameters.
     */
    public void fetchFromServer(int categoryItem , int skipCountItem) {
        loadDialog.LoadDialog(this);
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<StatusImagesItems> call = apiService.getStatusImageitems(categoryItem,skipCountItem);
        call.enqueue(new Callback<StatusImagesItems>() {
            @Override
            public void onResponse(Call<StatusImagesItems> call, Response<StatusImagesItems> response) {
                // A null body or a null item list throws here and is caught. No adapter is set and
                // the grid stays as it was, but the dialog below is still dismissed.
                try {

                    statusImagesBeanList = response.body().getItemDetails();

                    list_statusImages = getSimpleListOfImageUrlPath_FromMultipleImageList(statusImagesBeanList);

                    // A fresh adapter is built for each response, so a second fetch replaces the
                    // grid content rather than appending to it.
                    rvStatusImagesItemsAdapter = new Adapter_StatusImagesItems(Status_ImagesList.this, list_statusImages);
                    rlv_images.setAdapter(rvStatusImagesItemsAdapter);
                    rvStatusImagesItemsAdapter.notifyDataSetChanged();


                    Log.e(TAG, " statusImagesBeanList List Size --"+statusImagesBeanList.size() );

                } catch (NullPointerException e) {

                }
                loadDialog.DismissDialog();
            }

            @Override
            public void onFailure(Call<StatusImagesItems> call, Throwable t) {
                loadDialog.DismissDialog();
                Log.e(MyUtilClass.TAG, " Profile Pic Error :- " + t);

            }
        });
    }

    /**
     * Each bean's image_url may hold one path or several joined by commas, and all of them are
     * flattened in order. Example: beans "a.jpg,b.jpg" and "c.jpg" give [a.jpg, b.jpg, c.jpg]. An
     * empty input list yields an empty list.
     */
    private List<String> getSimpleListOfImageUrlPath_FromMultipleImageList(List<StatusImagesBean> statusImagesBeans) {
        List<String> simpleListOfImage = new ArrayList<>();
        for (int i =0 ; i < statusImagesBeans.size(); i++){
            String singleImageUrl = statusImagesBeans.get(i).getImage_url();

            //check in that string, it has comma separating urls.

            if (singleImageUrl.contains(",")){

                //split that by comma and then add to the list
                simpleListOfImage.addAll(Arrays.asList(getStringListFromAString(singleImageUrl)));

            }else {

                //else add that to list as it is
                simpleListOfImage.add(singleImageUrl);
            }

        }
        return simpleListOfImage;
    }


    /**
     * String.split drops trailing empty pieces but keeps leading and middle ones: "a.jpg," gives
     * [a.jpg], while ",a.jpg" gives ["", a.jpg].
     */
    private String[] getStringListFromAString(String commaSeparatedString) {
        return commaSeparatedString.split(",");
    }

    /**
     * requestCode and grantResults are not inspected. The fetch runs only if the permission check
     * passes now, so a denial leaves the grid empty and nothing here asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permission.checkPermission(this)) {
            fetchFromServer(SplashActivity.Category, 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first. CLEAR_TOP with SINGLE_TOP then brings an existing
        // HomeActivity in the task to the front and drops whatever sits above it, instead of
        // stacking a new copy.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
