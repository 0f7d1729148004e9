package com.calrafen.festivalallinoneapp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calrafen.festivalallinoneapp.R;

/**
 * Helpers shared by every screen: the default shared preferences that hand values from one screen
 * to the next, and the share and rate actions.
 */
public class MyUtilClass {

    /**
     * Tag for every error log line of the app.
     */
    public static final String TAG = "Developer";

    /** Who opened CropImageActivity: 1 DP_Maker_About, 2 DP_Maker_Act's change photo. */
    public static int imagefrom;

    /** File name, without extension, of the quote picture that GaneshQuotesToShow shares. */
    public static String folder_name = "FestivalQuote";

    /**
     * One shared instance. It holds no state, and each call reads the default preferences anew.
     */
    private static final MyUtilClass instance = new MyUtilClass();

    public static MyUtilClass getInstance() {
        return instance;
    }

    /**
     * The app's default preferences are the same file for every screen, so a key written in one
     * screen is read in another.
     */
    private SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void sharedPreferenceAcceptingBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a later read in the same process already
        // sees the value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public void sharedPreferenceAcceptingString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The stored text, or "" when nothing was stored under that key. */
    public String sharedPreferenceReturningString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public void sharedPreferenceAcceptingInteger(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public int sharedPreferenceReturningInteger(Context context, String key) {
        // Returns 0 when nothing was stored under that key.
        return preferences(context).getInt(key, 0);
    }

    /** Shares the app's store link through the system share sheet. */
    public void share(Activity activity) {
        shareTextOnly(activity, activity.getString(R.string.app_name_share) + "\n" + storePage(activity, "https://play.google.com/store/apps/details?id="));
    }

    /** Opens the app's page in the store app, or its web page where no store app answers. */
    public void rateMe(Activity activity) {
        try {
            // The market scheme needs a store app. Without one, ActivityNotFoundException falls
            // back to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity, "market://details?id="))));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity, "https://play.google.com/store/apps/details?id="))));
        }
    }

    private String storePage(Activity activity, String prefix) {
        return prefix + activity.getPackageName();
    }

    public void shareTextOnly(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows the share sheet every time instead of a remembered default app.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    public void logEShowingLogCat(String tag, String message, String value) {
        // Logs the message and value joined, at error level.
        Log.e(tag, message + value);
    }
}
