/*
 * Shows one status image and lets the user share it; the image's file name is read from
 * preferences and appended to a fixed server folder. Tapping share with permission starts
 * GetImageFromUrl, which downloads the full image off the main thread. Back on the main thread,
 * the task hands the image to shareImage. shareImage writes the bitmap to temp.jpg in external
 * storage and opens a chooser with that file and a promotional text. saveandshareImage is a second
 * route: it snapshots save_layout, stores the snapshot in a gallery folder through myImage, then
 * shares it. Back returns to Status_ImagesList and home goes to HomeActivity.
 */
package com.calrafen.festivalallinoneapp.Activities;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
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

public class Status_ImagesShare extends AppCompatActivity {

    int card_pos ;
    String card_url;
    RelativeLayout save_layout;
    ImageView wishes_card;
    Button share , home;

    Permission permission = new Permission();
    /**
     * Set by GetImageFromUrl on its worker thread; it is null when the download or decode failed.
     */
    Bitmap d_bitmap ;
    /**
     * Bitmap most recently handed to shareImage, taken from either the download or the layout
     * snapshot.
     */
    Bitmap saveCard ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status__images_share);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        NativeBannerAd nativeAds = new NativeBannerAd();
        nativeAds.nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000002", R.id.small_banner,
                R.layout.native_small_banner, false);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // card_url is a relative file name. The Glide load and the share download prefix it with
        // the same server folder, so the preview and the shared file come from one address.
        card_url = MyUtilClass.getInstance().sharedPreferenceReturningString(this, Sharedpreferences_ValueNames.statusImage_url);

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
        save_layout = findViewById(R.id.save_layout);
        wishes_card = findViewById(R.id.wishes_card);
        share = findViewById(R.id.share);
        home = findViewById(R.id.home);

        String image_uri = "http://content.example/Apps/Allinone/web/allinone/images/" + card_url;
        Log.e(MyUtilClass.TAG, "Image uri- " + image_uri);
        // Glide shows the loading drawable both while fetching and on error, so a bad card_url
        // looks like a load still in progress.
        Glide.with(this)
                .load(image_uri)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(wishes_card);

    }


    void onClickEvents() {

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission only the request is made. The user must tap share again,
                // since this activity does not override onRequestPermissionsResult.
                if(permission.checkPermission(Status_ImagesShare.this)) {

                    String image_uri = "http://content.example/Apps/Allinone/web/allinone/images/" + card_url;


                    // The image is downloaded again at full size rather than taken from what Glide
                    // displayed; the task's result, not the ImageView, feeds shareImage.
                    GetImageFromUrl downloadImageTask = new GetImageFromUrl(wishes_card);
                    downloadImageTask.execute(image_uri);
                }else {
                    permission.requestPermission(Status_ImagesShare.this);
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Captures save_layout as drawn on screen, so the result holds everything the layout shows,
     * not just the downloaded image. createBitmap copies the drawing cache before caching is
     * turned off, because turning it off destroys the cached bitmap.
     */
    public void saveandshareImage() {
        save_layout.setDrawingCacheEnabled(true);
        save_layout.buildDrawingCache(true);
        saveCard = Bitmap.createBitmap(save_layout.getDrawingCache());
        save_layout.setDrawingCacheEnabled(false);


        myImage(saveCard);
        shareImage(saveCard);
    }


    /**
     * Saves into a folder named by R.string.folder_name_images under the external storage root,
     * then registers the file with MediaStore so gallery apps list it. mkdir creates only that one
     * level. Any exception, including a failed write, is swallowed, leaving no file or no gallery
     * entry and showing no message.
     */
    private void myImage(Bitmap finalBitmap) {
        // saving the image into the external storage
        String file_path = Environment.getExternalStorageDirectory().toString();

        // creating a directory for saving image
        File dir = new File(file_path + "/" + getResources().getString(R.string.folder_name_images));

        //if directory is not present than make it.
        if (!dir.exists()) {
            dir.mkdir();
        }

        // setting the image naming just for giving unique name for storing lots images
        String imageName = "Image" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, imageName);

        OutputStream fOut;

        try {

            // type of output stream
            fOut = new FileOutputStream(file);

            //Bitmap.compress(format, quality, stream) format is Type of compress, quality is Hint to the compressor, stream is The output stream to write the compressed data.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();


            //finally inserting the image name and path into gallery
            ContentValues values = new ContentValues();
            // The DATA column carries the absolute path. DATE_TAKEN uses the file's modification
            // time in milliseconds, read after the stream is closed.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
        } catch (Exception e) {
        }
    }



    /**
     * Takes the image URL as its single argument (only storeUrl[0] is read). It returns the
     * decoded bitmap to onPostExecute, which runs on the main thread.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView ;

        public GetImageFromUrl(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... storeUrl) {
            String url = storeUrl[0];
            // Reset first so that a failed download returns null rather than an earlier image.
            d_bitmap = null;
            try {
                InputStream inputStream = new URL(url).openStream();
                // decodeStream returns null when the bytes are not a decodable image, and
                // onPostExecute treats that like a failed download.
                d_bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return d_bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            saveCard = bitmap;
            // the download may have failed, nothing to share then
            if (saveCard != null) {
                shareImage(saveCard);
            }
        }
    }


    /**
     * Every share overwrites the same temp.jpg in the external storage root, so only the latest
     * image is kept there; nothing is shared when it can't be written.
     */
    void shareImage(Bitmap saveCard) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");


        // The JPEG is built in memory at quality 100, then written in one go. A failure creating
        // or writing temp.jpg returns before any intent is started.
        ByteArrayOutputStream oStream = new ByteArrayOutputStream();
        saveCard.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(oStream.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));

        // The text combines the share label from resources with a store link built from this app's
        // package name.
        share.putExtra(Intent.EXTRA_TEXT, "For More Status Images Install -  \n*" + getResources().getString(R.string.app_name_share) + "*\n https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
        try {
            // The chooser lets the user pick a target each time. If starting it throws
            // ActivityNotFoundException, a long toast is shown instead.
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen. CLEAR_TOP with SINGLE_TOP reuses a Status_ImagesList already
        // in the task, while a new instance would run its onCreate and fetch the list again.
        Intent intent = new Intent(getApplicationContext(), Status_ImagesList.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
