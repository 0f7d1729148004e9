/*
 * Shows one chosen quote over a coloured background and shares it either as text or as an image.
 * The quote comes from shared preferences under Adapter_ganeshquotes_text. Tapping one of the
 * sixteen thumbnails sets the background of the quote container. The image share takes a snapshot
 * of that container, writes it as a JPEG in the app's external files directory, opens a share
 * chooser and then adds the file to the MediaStore. The write and the share use the same file
 * path, built the same way in myImage and in shareImage.
 */
package com.calrafen.festivalallinoneapp.ganeshquotes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GaneshQuotesToShow extends Activity {

    /**
     * Both the target of background changes and the view captured as a snapshot in storeImage.
     */
    private RelativeLayout relativeLayout;
    private TextView textView;
    private Permission permission = new Permission();



    /**
     * Indexed in parallel with horizontal_imageview_id: thumbnail i applies background i, so both
     * arrays must keep the same length and order.
     */
    private int[] drawable_background = {R.drawable.background_color_1, R.drawable.background_color_2, R.drawable.background_color_3, R.drawable.background_color_4, R.drawable.background_color_5, R.drawable.background_color_6, R.drawable.background_color_7
            , R.drawable.background_color_8, R.drawable.background_color_9, R.drawable.background_color_10, R.drawable.background_color_11, R.drawable.background_color_12, R.drawable.background_color_13, R.drawable.background_color_14,
            R.drawable.background_color_15, R.drawable.background_color_16};

    private int[] horizontal_imageview_id = {R.id.change_relative_layout_1, R.id.change_relative_layout_2, R.id.change_relative_layout_3, R.id.change_relative_layout_4, R.id.change_relative_layout_5, R.id.change_relative_layout_6, R.id.change_relative_layout_7, R.id.change_relative_layout_8, R.id.change_relative_layout_9, R.id.change_relative_layout_10, R.id.change_relative_layout_11, R.id.change_relative_layout_12,
            R.id.change_relative_layout_13, R.id.change_relative_layout_14, R.id.change_relative_layout_15, R.id.change_relative_layout_16};

    /**
     * Filled by initialize in the same order as horizontal_imageview_id, so index j here matches
     * drawable_background[j].
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.ganesh_quotes_to_show);


        relativeLayout = findViewById(R.id.gqts_relative_layout);
        textView = findViewById(R.id.gqts_ganesh_quotes);

        final String quotes = MyUtilClass.getInstance().sharedPreferenceReturningString(GaneshQuotesToShow.this,
                Sharedpreferences_ValueNames.Adapter_ganeshquotes_text);

        textView.setText(quotes);

        findViewById(R.id.gqts_share_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtilClass.getInstance().shareTextOnly(GaneshQuotesToShow.this, quotes);
            }
        });

        findViewById(R.id.gqts_share_text_with_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeImage(GaneshQuotesToShow.this);
            }
        });

        initialize();
    }

    /**
     * Looks up each thumbnail and gives it a click listener that applies its matching background.
     * finalJ gives every listener its own copy of the loop index, so tapping the third thumbnail
     * (j = 2) sets background_color_3.
     */
    private void initialize() {

        int i;
        for (i = 0; i < horizontal_imageview_id.length; i++) {
            ImageView imageView = findViewById(horizontal_imageview_id[i]);
            imageViewList.add(imageView);
        }


        if (imageViewList.size() > 0) {

            for (int j = 0; j < imageViewList.size(); j++) {

                final int finalJ = j;
                imageViewList.get(j).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        relativeLayout.setBackgroundResource(drawable_background[finalJ]);
                    }
                });
            }

        }
    }

    /**
     * Returns true after the snapshot has been saved and shared. Without permission it only asks
     * for it and returns false, so nothing is captured on that tap and the user has to tap again
     * once permission is granted.
     */
    public Boolean storeImage(Activity activity) {
        if (permission.checkPermission(activity)) {
            relativeLayout.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before the cache is turned off, since turning the cache
            // off discards it.
            Bitmap bmp = Bitmap.createBitmap(relativeLayout.getDrawingCache());
            relativeLayout.setDrawingCacheEnabled(false);
            myImage(bmp);
            return true;
        }else{
            permission.requestPermission(this);
        }

        return false;
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 to the app's external files directory, in a file
     * named after MyUtilClass.folder_name. It then shares the file and registers it with the
     * MediaStore.
     */
    private void myImage(Bitmap bmp) {


        File outputFile = null;

        String ex_storage = getExternalFilesDir(null).getAbsolutePath();
        outputFile = new File(ex_storage + "/", MyUtilClass.folder_name + ".jpg");

        try {

            if (outputFile.exists()) {
                // Every share reuses one file name, so the previous image is replaced.
                outputFile.delete(); // if the file exist then delete it
            }

            OutputStream out = new FileOutputStream(outputFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            // Shared once written; the gallery registration below may still be refused.
            shareImage();

            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, outputFile.getPath());
            // DATE_TAKEN gets the file's last modified time in milliseconds since the epoch, as
            // File.lastModified returns it.
            values.put(MediaStore.Images.Media.DATE_TAKEN, outputFile.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + outputFile.getPath()), null);

        } catch (Exception e) {
        }

    }

    /**
     * Shares the saved image file, as a file:// stream URI, with a promo text.
     */
    void shareImage() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String ex_storage = getExternalFilesDir(null).getAbsolutePath();
        // Must match the path myImage wrote to, or the chooser would receive a file that is
        // missing or stale.
        File f = new File(ex_storage + "/", MyUtilClass.folder_name + ".jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        // The promo text names the app and ends with its store listing address, built from this
        // app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This quotes & image was edited by using this application: \n*" + this.getResources().getString(R.string.app_name_share) + "*\n " + "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());

        try {
            this.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Goes back one level to the quote list.
        startActivity(new Intent(getApplicationContext(), GaneshQuotesList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
