/*
 * Shows the images saved in one folder on external storage as a two-column grid. onCreate builds
 * the folder path from the folder_name_dp string and creates the folder if needed. It then copies
 * every entry's absolute path into the static FilePathStrings and gives that array to
 * RecyclerViewAdapter, which loads each path with Glide. onRestart rescans the folder and swaps in
 * a new adapter, so files added or removed meanwhile show up. Tapping a cell sets the static album
 * flag, saves the cell's position in shared preferences and opens ShareFinal_DP in place of this
 * screen.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.io.File;

public class MyCreations_DP extends AppCompatActivity {
     /**
      * Stays null when external storage is not mounted, which onRestart checks before rescanning.
      */
     File file;


    /**
     * Static, so the array outlives this activity and other classes can read it; a file's index
     * here matches the grid position saved on tap.
     */
    public static String[] FilePathStrings;

    /**
     * Set true on every cell tap; nothing in this class resets it.
     */
    public static boolean album=false;


    public File[] listFile;
    private GridLayoutManager gridLayoutManager;
    RecyclerViewAdapter rcAdapter;
    RecyclerView recyclerView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creations__d_p);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3", R.id.small_banner, R.layout.native_small_banner,false);

        // When storage is not mounted only the toast runs: no grid, adapter or back listener is
        // set up.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            File sdCard = Environment.getExternalStorageDirectory();

            file = new File(sdCard.getAbsolutePath()
                    + "/" + getResources().getString(R.string.folder_name_dp));
                // mkdir returns false both when the folder already exists and when it cannot be
                // made; the result is ignored and isDirectory below decides.
                file.mkdir();
            if (file.isDirectory()) {
                // listFiles is not recursive and gives no guaranteed order, so grid order follows
                // whatever the file system returns; subfolders are listed too.
                listFile = file.listFiles();
                Log.e(MyUtilClass.TAG,"listFile - "+listFile.length);

                // Create a String array for FilePathStrings
                FilePathStrings = new String[listFile.length];

                for (int i = 0; i < listFile.length; i++) {

                    // Get the path of the image file
                    FilePathStrings[i] = listFile[i].getAbsolutePath();

                }
            }
            // Two columns, so a folder of five files fills three rows.
            gridLayoutManager = new GridLayoutManager(MyCreations_DP.this, 2);
            recyclerView = findViewById(R.id.recycler_view);
            // Tells RecyclerView that content changes do not alter its own size, letting it skip
            // re-measuring.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            rcAdapter = new RecyclerViewAdapter(MyCreations_DP.this, FilePathStrings);
            recyclerView.setAdapter(rcAdapter);

            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                    // Routes through onBackPressed so the back icon also returns to HomeActivity.
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Without storage onCreate only showed the toast: there is no folder or grid to refresh.
        if (file == null) return;

        if (file.isDirectory()) {
            listFile = file.listFiles();


            // Create a String array for FilePathStrings
            FilePathStrings = new String[listFile.length];

            for (int i = 0; i < listFile.length; i++) {

                // Get the path of the image file
                FilePathStrings[i] = listFile[i].getAbsolutePath();

            }
        }

        // A fresh adapter rebinds every cell rather than diffing against the old list.
        rcAdapter = new RecyclerViewAdapter(this, FilePathStrings);
        recyclerView.setAdapter(rcAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders>  {
        private Context context;
        private String[] filepath;

        public RecyclerViewAdapter(Context context,  String[] filepath) {
            this.context = context;

            this.filepath = filepath;
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.savedrecyclat, null);
            RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
            // The loading drawable shows while Glide decodes the file and stays if loading fails.
            Glide.with(context).load(filepath[position]).placeholder(R.drawable.loading).error(R.drawable.loading).into(holder.adapter_imageview);
            holder.adapter_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index at bind time, captured by the final parameter.
                    album=true;
                    MyUtilClass.getInstance().sharedPreferenceAcceptingInteger(MyCreations_DP.this, Sharedpreferences_ValueNames.creationsPosition, position);

                    startActivity(new Intent(view.getContext(), ShareFinal_DP.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
            });
        }



        @Override
        public int getItemCount() {
            return this.filepath.length;
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder  {
        public ImageView adapter_imageview;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            adapter_imageview = itemView.findViewById(R.id.adapter_imageview);


        }

    }

}
