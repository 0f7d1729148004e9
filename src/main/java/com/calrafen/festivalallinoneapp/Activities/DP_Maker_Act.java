/*
 * Builds a framed profile picture from a cropped photo, a frame overlay and text stickers. The
 * user can drag and scale the photo, and the frame overlay comes from bundled drawables or from a
 * list fetched from a server. Each text sticker is made by drawing a styled preview TextView into
 * a bitmap and placing it as a movable ImageView. When storage permission is confirmed, the frame
 * list is fetched through Retrofit, and tapping an item loads that frame through Glide into the
 * overlay. On save, the editing layout is drawn into a bitmap and written as a JPEG to external
 * storage, and its path goes into shared preferences. The share screen then opens, after an
 * interstitial ad if one has loaded.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Adapters.Adapter_DPItems;
import com.calrafen.festivalallinoneapp.Adapters.ListItemClickListener;
import com.calrafen.festivalallinoneapp.Image_Utils.MultiTouchListener;
import com.calrafen.festivalallinoneapp.Model.DpFramesBean;
import com.calrafen.festivalallinoneapp.Model.DpFramesItems;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.interfaces.ApiClient;
import com.calrafen.festivalallinoneapp.interfaces.ApiInterface;
import com.calrafen.festivalallinoneapp.util.LoadDialog;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ListItemClickListener so the server frame adapter can call onListItemClick. It also
 * implements View.OnClickListener so one onClick handles every font button, colour button and
 * bundled frame thumbnail.
 */
public class DP_Maker_Act extends AppCompatActivity implements ListItemClickListener ,View.OnClickListener {

    /**
     * selected_image holds the cropped photo and can be moved and scaled. frame_img is the single
     * overlay that every frame choice, bundled or from the server, is loaded into.
     */
    private ImageView selected_image,frame_img;
    ImageView frame_1,frame_2,frame_3,frame_4;
    private int imageSelected;
    private LinearLayout rlv_frames_layout, rlv_text_layout;
    private RelativeLayout save_layout;
    /**
     * Captured sticker bitmaps, kept parallel to myview: add_text appends to both lists and
     * delete_text removes the last entry of both. The list is static, so it belongs to the class
     * rather than to one instance of this screen.
     */
    public static List<Bitmap> bmps = new ArrayList<Bitmap>();
    private Button select_frame, add_text_btn,delete_text;
    private RecyclerView rlv_dps, rlv_OfflineDps;
    RecyclerView.Adapter rvAdapter_Dps, rvAdapter_OfflineDps;
    private Button save;
    private String image_file_path;
    /**
     * These request codes tell the gallery pick result apart from the crop result in
     * onActivityResult.
     */
    private static final int SELECT_PICTURE_FROM_GALLERY = 925;
    private static final int IMAGE_CROPPING = 295;
    /**
     * galleryBitmap is set from the picked photo just before CropImageActivity starts.
     * saveDpBitmap keeps the last rendered picture from saveImage. Both are public static, so
     * other classes can read them.
     */
    public static Bitmap galleryBitmap, saveDpBitmap;
    private File imgFile;
    /**
     * Frame entries from the last server response that set it; null until such a response arrives.
     */
    private List<DpFramesBean> dpFramesBeanList;
    private InterstitialAd interstitialAd_2;
    Permission permission = new Permission();
    int clickedPosition = 0;
    /**
     * Shown when a frame fetch starts and dismissed on both the response path and the failure
     * path.
     */
    LoadDialog loadDialog = new LoadDialog();

    TextView addtext;
    EditText editText;
    /**
     * Live preview that mirrors editText and takes its font and colour; it is the view captured
     * into each sticker bitmap.
     */
    TextView textView;
    /**
     * butcol1 to butcol12 choose a font and butco1 to butco15 choose a colour; all of them are
     * handled by this class's onClick.
     */
    Button butcol1,butcol2,butcol3,butcol4,butcol5,butcol6,butcol7,butcol8,butcol9,butcol10,butcol11,butcol12,butco1,butco2,butco3,butco4,butco5,butco6,butco7,butco8,butco9,butco10,butco11,butco12,butco13,butco14,butco15;
    /**
     * Bitmap from the most recent add_text tap; it is reset to null at the start of each tap.
     */
    Bitmap bp;
    /**
     * Container that each new sticker ImageView is added to.
     */
    RelativeLayout textrell;
    /**
     * Sticker views in the order they were added; delete_text always takes the last one.
     */
    List<ImageView> myview=new ArrayList<ImageView>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_maker);

        // The completion callback is empty, so the interstitial below is created and loaded right
        // away rather than after initialisation reports back.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        {   interstitialAd_2 = new InterstitialAd(this);
            interstitialAd_2.setAdUnitId (getResources().getString(R.string.adMobFull2) );
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad is requested once per onCreate. If it has not loaded by the time save is
            // tapped, the save handler navigates without it.
            interstitialAd_2.loadAd(adRequest);
            // onAdClosed does the same navigation as the save handler's no-ad branch, so when an
            // ad is shown, leaving this screen waits until the user closes it.
            interstitialAd_2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(getApplicationContext(), ShareFinal_DP.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }

            });
        }
        // Installs a VM policy built with no checks, which replaces any StrictMode VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Frames are fetched here when the permission check already passes. Otherwise the request
        // is made, and onRequestPermissionsResult fetches once it is granted.
        if (permission.checkPermission(this)) {
            // Retrofit's enqueue delivers the response later on the main thread, after onCreate
            // has returned, so rlv_dps has already been found and given its layout manager by
            // then. The category value is read from a static field of SplashActivity.
            fetchFromServer(SplashActivity.Category, 0);
        } else {
            permission.requestPermission(this);
        }

        // Must run before onClickEvents, which attaches listeners to the views this call looks up.
        Initializing_Views();
        onClickEvents();


        // Font buttons col1 to col12 first, then colour buttons bcol1 to bcol15.
        butcol1=findViewById(R.id.col1);
        butcol2=findViewById(R.id.col2);
        butcol3=findViewById(R.id.col3);
        butcol4=findViewById(R.id.col4);
        butcol5=findViewById(R.id.col5);
        butcol6=findViewById(R.id.col6);
        butcol7=findViewById(R.id.col7);
        butcol8=findViewById(R.id.col8);
        butcol9=findViewById(R.id.col9);
        butcol10=findViewById(R.id.col10);
        butcol11=findViewById(R.id.col11);
        butcol12=findViewById(R.id.col12);

        butco1=findViewById(R.id.bcol1);
        butco2=findViewById(R.id.bcol2);
        butco3=findViewById(R.id.bcol3);
        butco4=findViewById(R.id.bcol4);
        butco5=findViewById(R.id.bcol5);
        butco6=findViewById(R.id.bcol6);
        butco7=findViewById(R.id.bcol7);
        butco8=findViewById(R.id.bcol8);
        butco9=findViewById(R.id.bcol9);
        butco10=findViewById(R.id.bcol10);
        butco11=findViewById(R.id.bcol11);
        butco12=findViewById(R.id.bcol12);
        butco13=findViewById(R.id.bcol13);
        butco14=findViewById(R.id.bcol14);
        butco15=findViewById(R.id.bcol15);

        editText = findViewById(R.id.edit);
        textView = findViewById(R.id.text);


        // Tapping the preview only shows a hint: the preview is not draggable, and only the
        // sticker captured from it is.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(DP_Maker_Act.this, "Add text to move it...", Toast.LENGTH_SHORT).show();
            }
        });

        // Each font button is drawn in the typeface it applies. The asset names here must match
        // the ones in the matching onClick case, or a button would show one font and apply
        // another.
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "font8.ttf");
        butcol1.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font9.otf");
        butcol2.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font_3.otf");
        butcol3.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font12.ttf");
        butcol4.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font14.ttf");
        butcol5.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font15.ttf");
        butcol6.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font17.ttf");
        butcol7.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font18.ttf");
        butcol8.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font21.ttf");
        butcol9.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font_13.otf");
        butcol10.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "font32.ttf");
        butcol11.setTypeface(fontRegular);
        fontRegular = Typeface.createFromAsset(getAssets(), "Signature.ttf");
        butcol12.setTypeface(fontRegular);

        // Each colour button is painted with the colour resource its onClick case applies to the
        // text.
        butco1.setBackgroundColor(getResources().getColor(R.color.color_1));
        butco2.setBackgroundColor(getResources().getColor(R.color.color_2));
        butco3.setBackgroundColor(getResources().getColor(R.color.color_3));
        butco4.setBackgroundColor(getResources().getColor(R.color.color_4));
        butco5.setBackgroundColor(getResources().getColor(R.color.color_5));
        butco6.setBackgroundColor(getResources().getColor(R.color.color_6));
        butco7.setBackgroundColor(getResources().getColor(R.color.color_7));
        butco8.setBackgroundColor(getResources().getColor(R.color.color_8));
        butco9.setBackgroundColor(getResources().getColor(R.color.color_9));
        butco10.setBackgroundColor(getResources().getColor(R.color.color_10));
        butco11.setBackgroundColor(getResources().getColor(R.color.color_11));
        butco12.setBackgroundColor(getResources().getColor(R.color.color_12));
        butco13.setBackgroundColor(getResources().getColor(R.color.color_13));
        butco14.setBackgroundColor(getResources().getColor(R.color.color_14));
        butco15.setBackgroundColor(getResources().getColor(R.color.color_15));


        // Routes taps on the edit box to onClick, whose switch has no case for this id, so such a
        // tap has no effect there.
        editText.setOnClickListener(DP_Maker_Act.this);


        butcol1.setOnClickListener(this);
        butcol2.setOnClickListener(this);
        butcol3.setOnClickListener(this);
        butcol4.setOnClickListener(this);
        butcol5.setOnClickListener(this);
        butcol6.setOnClickListener(this);
        butcol7.setOnClickListener(this);
        butcol8.setOnClickListener(this);
        butcol9.setOnClickListener(this);
        butcol10.setOnClickListener(this);
        butcol11.setOnClickListener(this);
        butcol12.setOnClickListener(this);

        butco1.setOnClickListener(this);
        butco2.setOnClickListener(this);
        butco3.setOnClickListener(this);
        butco4.setOnClickListener(this);
        butco5.setOnClickListener(this);
        butco6.setOnClickListener(this);
        butco7.setOnClickListener(this);
        butco8.setOnClickListener(this);
        butco9.setOnClickListener(this);
        butco10.setOnClickListener(this);
        butco11.setOnClickListener(this);
        butco12.setOnClickListener(this);
        butco13.setOnClickListener(this);
        butco14.setOnClickListener(this);
        butco15.setOnClickListener(this);

        // Keeps the preview equal to the edit box text and sizes the preview font by text length.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Traced sizes: 25 characters gives 30; 600 characters first sets 30 and then the
                // range check sets 10; 1200 characters sets 30, then 9. Twenty characters or fewer
                // leave the current size unchanged.
                if (charSequence.toString().length() > 20) {
                    textView.setTextSize(30);
                    textView.setText(textView.getText().toString());
                } else if (charSequence.toString().length() > 500) {
                    textView.setTextSize(20);
                }
                if (charSequence.toString().length() >= 500 && charSequence.toString().length() <= 1000) {
                    textView.setTextSize(10);
                } else if (charSequence.toString().length() >= 1001) {
                    textView.setTextSize(9);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged, so the preview ends up holding the full current text
                // after every edit.
                textView.setText(editable.toString());
            }
        });
        // Captures the preview as it looks now (text, font, colour, size) into a new sticker.
        findViewById(R.id.add_text).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                    // Reset first so that empty or whitespace-only text leaves bp null and no
                    // sticker is placed.
                    bp = null;
                    if (textView.getText() != null) {

                        // trim() makes whitespace-only text count as empty.
                        if (textView.getText().toString().trim().length() > 0) {
                            textView.setDrawingCacheEnabled(true);
                            textView.buildDrawingCache(true);
                            // The drawing cache holds the preview as last drawn, so the bitmap
                            // matches what the user sees.
                            bp = Bitmap.createBitmap(textView.getDrawingCache());
                            bmps.add(bp);

                            // prevent the previous cached drawing from being reused
                              textView.setDrawingCacheEnabled(false);


                        }
                    }
                    // Places a sticker only when one was just captured: blank text adds none, so
                    // myview and bmps stay in step.
                    if (bp != null) {

                         // Index of the newest bitmap, the one just captured.
                         int r = bmps.size() - 1;
                        RelativeLayout.LayoutParams newlparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        newlparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        newlparams.leftMargin = 30;

                        ImageView imageView = new ImageView(DP_Maker_Act.this);

                        imageView.setLayoutParams(newlparams);
                        // setMaxWidth and setMaxHeight cap the sticker at 300 px only if the view
                        // adjusts its bounds, and this one does not.
                        imageView.setMaxHeight(300);
                        imageView.setMaxWidth(300);
                        imageView.setImageBitmap(bmps.get(r));
                        textrell.addView(imageView);
                        myview.add(imageView);
                        // Each sticker gets its own MultiTouchListener, so stickers move and scale
                        // independently of each other and of the photo.
                        imageView.setOnTouchListener(new MultiTouchListener());
                        // Closes the text panel and preview after placing the sticker. Clearing
                        // editText fires the TextWatcher, which empties the preview for the next
                        // sticker.
                        rlv_text_layout.setVisibility(View.INVISIBLE);
                        textView.setVisibility(View.INVISIBLE);
                        editText.setText("");
                    }
                }

        });
    }

    /**
     * Caches view references in fields. Every method that uses these fields depends on this
     * running first.
     */
    void Initializing_Views() {
        select_frame = findViewById(R.id.select_frame);
        add_text_btn = findViewById(R.id.add_text_btn);
        delete_text = findViewById(R.id.delete_text);

        selected_image = findViewById(R.id.selected_image);
        frame_img = findViewById(R.id.frame_img);

        frame_1 = findViewById(R.id.frame_1);
        frame_2 = findViewById(R.id.frame_2);
        frame_3 = findViewById(R.id.frame_3);
        frame_4 = findViewById(R.id.frame_4);

        rlv_text_layout = findViewById(R.id.rlv_text_layout);
        rlv_frames_layout = findViewById(R.id.rlv_frames_layout);
        rlv_dps = findViewById(R.id.rlv_dps);
        save = findViewById(R.id.save);
        save_layout = findViewById(R.id.save_layout);

        addtext = findViewById(R.id.addtext);
        textrell = findViewById(R.id.textimg);

    }

    /**
     * Sets up the horizontal server frame list, the panel toggles, sticker deletion, the photo
     * view, save and back.
     */
    void onClickEvents() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        rlv_dps.setLayoutManager(linearLayoutManager);

        // Bundled frame thumbnails are handled by the shared onClick switch.
        frame_1.setOnClickListener(this);
        frame_2.setOnClickListener(this);
        frame_3.setOnClickListener(this);
        frame_4.setOnClickListener(this);

        // Toggles the frame panel. Opening it also hides the text panel and preview, so at most
        // one of the two panels is visible.
        select_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlv_frames_layout.getVisibility() == View.INVISIBLE) {
                    rlv_frames_layout.setVisibility(View.VISIBLE);
                    rlv_text_layout.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    rlv_frames_layout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Toggles the text panel. Opening it clears the edit box for a fresh sticker and hides the
        // frame panel.
        add_text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlv_text_layout.getVisibility() == View.INVISIBLE) {
                    rlv_text_layout.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    editText.setText("");
                    rlv_frames_layout.setVisibility(View.INVISIBLE);
                } else {
                    rlv_text_layout.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.INVISIBLE);

                }
            }
        });

        // Removes the newest sticker and drops its entry from both myview and bmps, keeping the
        // two lists the same length. With no stickers it does nothing.
        delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myview.size()>0) {
                    // The view is set GONE rather than removed from textrell. It stays a child of
                    // the container but is neither drawn nor given layout space.
                    myview.get(myview.size()-1).setVisibility(View.GONE);
                    myview.remove(myview.size()-1);
                    bmps.remove(bmps.size()-1);
                }
            }
        });

        // Shows the crop left in CropImageActivity's static field; a null value leaves the view
        // empty.
        selected_image.setImageBitmap(CropImageActivity.cropped);

        selected_image.setOnTouchListener(new MultiTouchListener());

        // The title row's "Change photo" picks another photo to crop.
        addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        // Renders and writes the picture first. Then it either shows the ad, whose close handler
        // navigates, or navigates straight away.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
                MyCreations_DP.album = false;
                if(interstitialAd_2.isLoaded()){
                    if (interstitialAd_2 != null) {
                        interstitialAd_2.show();
                    }
                }else {
                    // CLEAR_TOP with SINGLE_TOP reuses a ShareFinal_DP already on the back stack
                    // instead of stacking a new one, and finish removes this editor.
                    startActivity(new Intent(getApplicationContext(), ShareFinal_DP.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the on-screen back button shows the same
                // confirmation dialog as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.col1:
                // A new Typeface is created from assets on every tap.
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font8.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font8.ttf"));
                break;
            case R.id.col2:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font9.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font9.otf"));
                break;
            case R.id.col3:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font_3.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font_3.otf"));
                break;
            case R.id.col4:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font12.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font12.ttf"));
                break;
            case R.id.col5:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font14.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font14.ttf"));
                break;
            case R.id.col6:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font15.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font15.ttf"));
                break;
            case R.id.col7:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font17.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font17.ttf"));
                break;
            case R.id.col8:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font18.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font18.ttf"));
                break;
            case R.id.col9:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font21.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font21.ttf"));
                break;
            case R.id.col10:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font_13.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font_13.otf"));
                break;
            case R.id.col11:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font32.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font32.ttf"));
                break;
            case R.id.col12:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "Signature.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "Signature.ttf"));
                break;


            case R.id.bcol1:
                editText.setTextColor(getResources().getColor(R.color.color_1));
                textView.setTextColor(getResources().getColor(R.color.color_1));

                break;
            case R.id.bcol2:
                editText.setTextColor(getResources().getColor(R.color.color_2));
                textView.setTextColor(getResources().getColor(R.color.color_2));
                break;
            case R.id.bcol3:

                editText.setTextColor(getResources().getColor(R.color.color_3));
                textView.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case R.id.bcol4:
                editText.setTextColor(getResources().getColor(R.color.color_4));
                textView.setTextColor(getResources().getColor(R.color.color_4));
                break;
            case R.id.bcol5:
                editText.setTextColor(getResources().getColor(R.color.color_5));
                textView.setTextColor(getResources().getColor(R.color.color_5));
                break;
            case R.id.bcol6:
                editText.setTextColor(getResources().getColor(R.color.color_6));
                textView.setTextColor(getResources().getColor(R.color.color_6));
                break;
            case R.id.bcol7:
                editText.setTextColor(getResources().getColor(R.color.color_7));
                textView.setTextColor(getResources().getColor(R.color.color_7));
                break;
            case R.id.bcol8:
                editText.setTextColor(getResources().getColor(R.color.color_8));
                textView.setTextColor(getResources().getColor(R.color.color_8));
                break;
            case R.id.bcol9:
                editText.setTextColor(getResources().getColor(R.color.color_9));
                textView.setTextColor(getResources().getColor(R.color.color_9));
                break;
            case R.id.bcol10:
                editText.setTextColor(getResources().getColor(R.color.color_10));
                textView.setTextColor(getResources().getColor(R.color.color_10));
                break;
            case R.id.bcol11:
                editText.setTextColor(getResources().getColor(R.color.color_11));
                textView.setTextColor(getResources().getColor(R.color.color_11));
                break;
            case R.id.bcol12:
                editText.setTextColor(getResources().getColor(R.color.color_12));
                textView.setTextColor(getResources().getColor(R.color.color_12));
                break;
            case R.id.bcol13:
                editText.setTextColor(getResources().getColor(R.color.color_13));
                textView.setTextColor(getResources().getColor(R.color.color_13));
                break;
            case R.id.bcol14:
                editText.setTextColor(getResources().getColor(R.color.color_14));
                textView.setTextColor(getResources().getColor(R.color.color_14));
                break;
            case R.id.bcol15:
                editText.setTextColor(getResources().getColor(R.color.color_15));
                textView.setTextColor(getResources().getColor(R.color.color_15));
                break;
            case R.id.frame_1:
                // Glide shows the loading drawable while the frame loads and also if it fails,
                // replacing whatever frame was shown before.
                Glide.with(this).load(R.drawable.frame_1).placeholder(R.drawable.loading).error(R.drawable.loading).into(frame_img);
                break;

            case R.id.frame_2:
                Glide.with(this).load(R.drawable.frame_2).placeholder(R.drawable.loading).error(R.drawable.loading).into(frame_img);
                break;

            case R.id.frame_3:
                Glide.with(this).load(R.drawable.frame_3).placeholder(R.drawable.loading).error(R.drawable.loading).into(frame_img);
                break;

            case R.id.frame_4:
                Glide.with(this).load(R.drawable.frame_4).placeholder(R.drawable.loading).error(R.drawable.loading).into(frame_img);
                break;
        }
    }

    /**
     * Shows the load dialog and enqueues the frame request; the results arrive in the callbacks
     * below. On a response, the item list becomes the data of a new Adapter_DPItems set on
     * rlv_dps, with this activity as its click listener.
     */
    public void fetchFromServer(int category, int skip) {
        loadDialog.LoadDialog(this);
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        Call<DpFramesItems> listCall = apiInterface.getDpFrameitems(category, skip);
        listCall.enqueue(new Callback<DpFramesItems>() {
            @Override
            public void onResponse(Call<DpFramesItems> call, Response<DpFramesItems> response) {
                // Any NullPointerException in this block is swallowed, including the one a
                // response without a body causes. In that case, whatever frame list was shown
                // before stays.
                try {
                    dpFramesBeanList = response.body().getItemDetails();
                    rvAdapter_Dps = new Adapter_DPItems(DP_Maker_Act.this, dpFramesBeanList, DP_Maker_Act.this);
                    rlv_dps.setAdapter(rvAdapter_Dps);
                    rvAdapter_Dps.notifyDataSetChanged();
                    Log.e(MyUtilClass.TAG, " dpFramesBeanList List Size --" + dpFramesBeanList.size());

                } catch (NullPointerException ignored) {
                }
                // Placed outside the try, so the dialog is dismissed even when the block above
                // throws.
                loadDialog.DismissDialog();
            }

            @Override
            public void onFailure(Call<DpFramesItems> call, Throwable t) {
                // A failed request is only logged. The server frame list stays empty, while the
                // bundled frames still work.
                loadDialog.DismissDialog();
                Log.e(MyUtilClass.TAG, " Profile Pic Error :- " + t);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permission.checkPermission(this)) {
            fetchFromServer(SplashActivity.Category, 0);
        }
    }

    @Override
    public void onListItemClick(int clickedItemIndex) {
        if (dpFramesBeanList.size() > 0) {
            // For example, an image_url of "a.png" gives the base URL followed directly by
            // "a.png", with no separator added.
            String FrameImageUrl = "http://frames-store.example/apps/allinone/web/allinone/frames/"
                    .concat(dpFramesBeanList.get(clickedItemIndex).getImage_url());
            Glide.with(this).load(FrameImageUrl).placeholder(R.drawable.loading).error(R.drawable.loading).into(frame_img);
        } else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an image picker, offered through a chooser, whose result returns under
     * SELECT_PICTURE_FROM_GALLERY.
     */
    void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                Uri imageUri = data.getData();
                try {
                    // Decodes the full image into memory. If that throws IOException, the trace is
                    // printed and the crop screen is not started.
                    galleryBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    // Clears the earlier crop before the crop screen runs.
                    CropImageActivity.cropped = null;
                    MyUtilClass.imagefrom = 2;
                    Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                    // The crop screen's result comes back under IMAGE_CROPPING.
                    startActivityForResult(intent, IMAGE_CROPPING);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (requestCode == IMAGE_CROPPING) {
                imageSelected = 1;
                // The crop is read from CropImageActivity's static field, not from the result
                // intent.
                selected_image.setImageBitmap(CropImageActivity.cropped);
            }
        }
    }

    /**
     * Draws save_layout, as it appears on screen, into a bitmap, then writes it out through
     * myImage.
     */
    public void saveImage() {

        save_layout.setDrawingCacheEnabled(true);
        save_layout.buildDrawingCache(true);
        saveDpBitmap = Bitmap.createBitmap(save_layout.getDrawingCache());
        // Turning the cache off after copying means the next save builds the bitmap again instead
        // of reusing this drawing.
        save_layout.setDrawingCacheEnabled(false);
        myImage(saveDpBitmap);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a folder under the external storage root,
     * whose name comes from a string resource.
     */
    private void myImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/"+getResources().getString(R.string.folder_name_dp));
        // mkdir creates only the last folder level, and its result is not checked.
        if (!myDir.exists())
            myDir.mkdir();
        // The name is "Image", then the current millisecond clock value, then ".jpg", so saves
        // made in different milliseconds get different files.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        File file = new File(myDir, fname);
        String filePath = file.getAbsolutePath();
        // The path is stored before the write is attempted, so it is recorded even if writing
        // fails; the user is then told the picture was not saved.
        MyUtilClass.getInstance().sharedPreferenceAcceptingString(this, Sharedpreferences_ValueNames.saved_dpFilePath, filePath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            ContentValues values = new ContentValues();
            // Registers the file with MediaStore by its raw path so that it appears in the
            // gallery. A refused registration is swallowed, and the caller goes on to the share
            // screen either way.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
        } catch (IOException e) {
            // Only an IOException from the write shows this toast.
            Toast.makeText(getApplicationContext(), "Unable to save the picture", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * The positive button runs goBack. The negative button only closes the dialog, leaving the
     * user in the editor.
     */
    private void onBackDialog() {
        new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog)
                .setTitle(R.string.app_name)
                .setMessage(R.string.are_you_sure_your)
                .setPositiveButton(R.string.yes, new goBack())
                .setNegativeButton(R.string.stay_here, null)
                .create().show();
    }

    @Override
    public void onBackPressed() {
        onBackDialog();
    }

    /**
     * Opens HomeActivity and finishes this editor; any sticker or frame work not saved is dropped.
     */
    class goBack implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
    }
