/*
 * Shows one wallpaper, named by the Wallpaper_url shared preference, and lets the user set it as
 * the device wallpaper or save and share it. The image is loaded twice. Glide fills hdWallpaper
 * with a placeholder and then the image. GetImageFromUrl downloads the same URL in the background
 * and stores the result in DownloadWallpaper, which the set button uses. The share button instead
 * captures save_layout as drawn on screen, saves that capture to a public folder and registers it
 * with MediaStore, then shares it through temp.jpg. Both buttons act only when
 * Permission.checkPermission passes and otherwise request permission.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Set_Wallpaper extends AppCompatActivity {

    RelativeLayout save_layout;
    ImageView hdWallpaper;
    Button share, set;
    /**
     * File name only; Initializing_Views appends it to the fixed wallpapers base URL.
     */
    String card_url;
    /**
     * d_bitmap is written on the background thread; DownloadWallpaper is set on the main thread
     * once the download ends; saveCard holds the last screen capture.
     */
    Bitmap d_bitmap, saveCard, DownloadWallpaper;
    Permission permission = new Permission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set__wallpaper);

        // Reset the VM policy so file:// URIs can be shared
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        //Getting Image
        card_url = MyUtilClass.getInstance().sharedPreferenceReturningString(this, Sharedpreferences_ValueNames.Wallpaper_url);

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
        save_layout = findViewById(R.id.save_layout);
        hdWallpaper = findViewById(R.id.hdWallpaper);
        share = findViewById(R.id.share);
        set = findViewById(R.id.set);

        // Built here rather than in onCreate, so card_url must already be read before
        // Initializing_Views runs.
        String imageUrl = "http://content.example/Apps/Allinone/web/allinone/wallpapers/" + card_url;
        Log.e(MyUtilClass.TAG, "Image uri- " + imageUrl);
        Glide.with(this).load(imageUrl)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(hdWallpaper);
        // Runs alongside Glide on the same ImageView. When it finishes, onPostExecute replaces
        // whatever Glide is showing with the downloaded bitmap.
        new GetImageFromUrl(hdWallpaper).execute(imageUrl);
    }


    //Starting OnClickEvents
    void onClickEvents() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permission.checkPermission(Set_Wallpaper.this)) {
                    //Runtime Permission
                    saveandshareImage();
                } else {
                    permission.requestPermission(Set_Wallpaper.this);
                }
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permission.checkPermission(Set_Wallpaper.this)) {
                    //Runtime Permission
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                    try {
                        // DownloadWallpaper is null until GetImageFromUrl finishes, or if the
                        // download or decode failed: there is nothing to set then.
                        if (DownloadWallpaper == null) {
                            Toast.makeText(getApplicationContext(), "Wallpaper is not loaded yet", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // setBitmap can throw IOException. That is only printed, so no "Wallpaper
                        // Changed" toast appears.
                        wallpaperManager.setBitmap(DownloadWallpaper);
                        Toast.makeText(getApplicationContext(), "Wallpaper Changed", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    permission.requestPermission(Set_Wallpaper.this);
                }

            }
        });

    }

    /**
     * Captures the laid-out view, not the downloaded bitmap, so the saved and shared image has the
     * on-screen size. The bitmap is created from the drawing cache before the cache is turned off.
     * The same capture is first saved to the folder and then shared.
     */
    public void saveandshareImage() {

        save_layout.setDrawingCacheEnabled(true);
        save_layout.buildDrawingCache(true);
        saveCard = Bitmap.createBitmap(save_layout.getDrawingCache());
        save_layout.setDrawingCacheEnabled(false);
        myImage(saveCard);

        //Calling Share method
        shareImage(saveCard);
    }

    private void myImage(Bitmap saveCard) {
        // The folder sits directly under the external storage root; mkdir creates only that one
        // level.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getResources().getString(R.string.folder_name_images));
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // The millisecond timestamp gives each save a new name, unless two saves land in the same
        // millisecond.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        File file = new File(myDir, fname);
        try {
            OutputStream out = new FileOutputStream(file);
            // Saved as JPEG at quality 90; shareImage encodes separately at 100.
            saveCard.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            out.close();

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            ContentValues values = new ContentValues();
            // Inserting a MediaStore row with DATA set to the path lets gallery apps list the file
            // without waiting for a scan.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);

        } catch (IOException e) {
            // Only IOException produces a toast; any other exception while saving is ignored, and
            // sharing still goes ahead.
            Toast.makeText(getApplicationContext(), "Unable to save the wallpaper", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    void shareImage(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole JPEG is encoded in memory first, then written to the file in a single write.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        // The share always goes through one fixed temp.jpg, overwritten on each share; nothing is
        // shared when it can't be written.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(outputStream.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        share.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "For more wallpapers install-  \n" + "*" + getResources().getString(R.string.app_name_share) + "*" + "\n https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
        try {
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
        }
    }


    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView;

        public GetImageFromUrl(ImageView imageview) {
            this.imageView = imageview;
        }

        //Getting Background Image
        @Override
        protected Bitmap doInBackground(String... url) {
            // Only the first argument is used; execute is called with exactly one URL.
            String url_val = url[0];
            // Cleared first, so a failed open or decode returns null rather than an earlier image.
            d_bitmap = null;
            try {
                InputStream inputStream = new URL(url_val).openStream();

                // decodeStream returns null for data it cannot decode. An IOException also leaves
                // d_bitmap null.
                d_bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return d_bitmap;
        }

        //Setting Background Images
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread and stores null as well. In that case the set button reports
            // that the wallpaper is not loaded.
            DownloadWallpaper = bitmap;
            imageView.setImageBitmap(bitmap);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to the wallpaper grid; CLEAR_TOP and SINGLE_TOP reuse an existing
        // Select_Wallpaper in the task.
        startActivity(new Intent(getApplicationContext(), Select_Wallpaper.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
