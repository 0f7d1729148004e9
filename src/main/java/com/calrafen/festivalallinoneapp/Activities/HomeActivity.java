/*
 * Serves as the app's home menu: it fills four native ad slots, asks for permission if it is not
 * already held, then wires up a popup menu and eight feature cards. initialization() must run
 * before onClicks(), because the listeners are attached to fields that only findViewById fills.
 * Each card plays the viewpush animation. It then either opens its feature screen and finishes
 * this one, or, when permission.checkPermission reports false, asks again and stays. The popup
 * menu opens info screens the same way and hands sharing and rating to MyUtilClass, while Back
 * leads to ExitActivity.
 */
package com.calrafen.festivalallinoneapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.Permission;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.ganeshquotes.GaneshQuotes;
import com.calrafen.festivalallinoneapp.ganeshsong.GaneshSongs;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

public class HomeActivity extends AppCompatActivity {
    /**
     * Feature cards, each bound in initialization() to the layout view with the same id and given
     * a click listener in onClicks(); they stay null until then.
     */
    CardView aarthi, statusVideo, dpFrames, songs, hdWallpapers, statusImages, quotesWishes, facts;
    ImageView menuu;
    TextView appname;
    /**
     * One Permission object is shared by onCreate and every card listener, so all checks and
     * requests go through the same instance.
     */
    Permission permission = new Permission();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activity);
        // The completion callback is empty, and the ad requests below are made right away without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // One request per small_banner slot, four in all, each passing an ad unit string and the
        // same native_small_banner layout.
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1", R.id.small_banner1, R.layout.native_small_banner,false);
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2", R.id.small_banner2, R.layout.native_small_banner, false);
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3", R.id.small_banner3, R.layout.native_small_banner, false);
        new NativeBannerAd().nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1", R.id.small_banner4, R.layout.native_small_banner, false);

        // Asking at startup lets later card taps go straight through; each card still checks
        // again, since the user may refuse here.
        if(!permission.checkPermission(this)){
            permission.requestPermission(HomeActivity.this);
        }
        // Order matters: onClicks() uses the views this call looks up.
        initialization();
        onClicks();

    }

    void initialization(){
        appname= findViewById(R.id.appname);
        // A TextView runs marquee scrolling only while selected or focused, so this starts the
        // scroll if the layout gives the app name marquee ellipsizing.
        appname.setSelected(true);
        menuu= findViewById(R.id.menuu);
        statusVideo= findViewById(R.id.statusVideo);
        dpFrames= findViewById(R.id.dpFrames);
        songs= findViewById(R.id.songs);
        statusImages= findViewById(R.id.statusImages);
        aarthi= findViewById(R.id.aarthi);
        quotesWishes= findViewById(R.id.quotesWishes);
        hdWallpapers= findViewById(R.id.hdWallpapers);
        facts= findViewById(R.id.facts);
    }

    void onClicks(){

        // The popup is built and inflated from main_menu anew on every tap of the menu icon.
        menuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchoring to the menu icon makes the popup open next to it.
                PopupMenu popupMenu = new PopupMenu(getApplicationContext(), menuu);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Items menu1 to menu3 replace this screen with another activity; menu4
                        // and menu5 call into MyUtilClass and leave the home screen open.
                        switch (item.getItemId()){
                            case R.id.menu1:

                                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target
                                // already in the task, clearing what lies above it, instead of
                                // stacking a new copy; finish() then drops the home screen so Back
                                // from the target does not land here.
                                startActivity(new Intent(getApplicationContext(), PrivacyPolicy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();

                                break;
                            case R.id.menu2:

                                startActivity(new Intent(getApplicationContext(), PreviewScreens.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();

                                break;
                            case R.id.menu3:

                                startActivity(new Intent(getApplicationContext(), LibrariesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();

                                break;
                            case R.id.menu4:
                                MyUtilClass.getInstance().share(HomeActivity.this);
                                break;
                            case R.id.menu5:
                                MyUtilClass.getInstance().rateMe(HomeActivity.this);
                                break;
                        }
                        // Returning false reports the click as not consumed; the chosen case has
                        // already run by then.
                        return false;
                    }
                });

                popupMenu.show();
            }
        });

        // The seven cards below follow this same pattern and differ only in the activity they
        // open.
        statusVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The push animation starts before the permission check, so it plays whether or
                // not the screen changes.
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                // Without permission nothing opens; the request is shown again and the user must
                // tap the card once more after granting it.
                if(permission.checkPermission(HomeActivity.this)){
                    startActivity(new Intent(getApplicationContext(), VideoStatus_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

        dpFrames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                if(permission.checkPermission(HomeActivity.this)){
                    startActivity(new Intent(getApplicationContext(), DP_Maker_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

        songs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                    if(permission.checkPermission(HomeActivity.this)){
                        startActivity(new Intent(getApplicationContext(), GaneshSongs.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    } else {
                        permission.requestPermission(HomeActivity.this);
                    }
            }
        });

        statusImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                if(permission.checkPermission(HomeActivity.this)){
                    startActivity(new Intent(getApplicationContext(), Status_ImagesList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

        aarthi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                if(permission.checkPermission(HomeActivity.this)){
                    startActivity(new Intent(getApplicationContext(), Select_Aarthi.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

        quotesWishes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                if(permission.checkPermission(HomeActivity.this)){
                    startActivity(new Intent(getApplicationContext(), GaneshQuotes.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

        hdWallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                if(permission.checkPermission(HomeActivity.this)){
                    startActivity(new Intent(getApplicationContext(), Select_Wallpaper.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

        facts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                if(permission.checkPermission(HomeActivity.this))
                {
                    startActivity(new Intent(getApplicationContext(), FactsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
                else
                {
                    permission.requestPermission(HomeActivity.this);
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity; the exit screen is then started
        // with the same reuse flags.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), ExitActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
