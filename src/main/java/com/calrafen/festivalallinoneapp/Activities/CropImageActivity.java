/*
 * Lets the user frame a photo before it is used. The bitmap left in DP_Maker_Act.galleryBitmap is
 * shown in a view that MultiTouchListener moves and zooms. Done snapshots the crop_area frame into
 * the static cropped. MyUtilClass.imagefrom must be set before this screen starts, because Done
 * reads it to decide where to go next.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrafen.festivalallinoneapp.Image_Utils.MultiTouchListener;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

/**
 * Shows DP_Maker_Act.galleryBitmap in a square that the user moves and scales the photo in. Done
 * keeps that square in the static cropped; back cancels.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * Read by DP_Maker_Act after this screen finishes; DP_Maker_About sets it to null before each
     * new crop.
     */
    public static Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        final FrameLayout cropArea = findViewById(R.id.crop_area);
        ImageView cropImage = findViewById(R.id.crop_image);
        cropImage.setImageBitmap(DP_Maker_Act.galleryBitmap);
        cropImage.setOnTouchListener(new MultiTouchListener());

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is of the frame, not of the image view, so it has the frame's size
                // and holds only the part of the moved and scaled photo inside it.
                cropArea.setDrawingCacheEnabled(true);
                cropArea.buildDrawingCache(true);
                // A copy is kept because disabling the cache on the next line can release the
                // cache bitmap.
                cropped = Bitmap.createBitmap(cropArea.getDrawingCache());
                cropArea.setDrawingCacheEnabled(false);
                // DP_Maker_Act's change photo waits for this result; the first photo opens it.
                if (MyUtilClass.imagefrom == 2) {
                    setResult(RESULT_OK);
                } else {
                    startActivity(new Intent(getApplicationContext(), DP_Maker_Act.class));
                }
                // Both branches finish, so the crop screen does not stay on the back stack.
                finish();
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
