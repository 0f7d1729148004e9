/*
 * Checks and asks for both storage permissions together. checkPermission is true only when both
 * are granted, and requestPermission shows one system prompt for the pair.
 */
package com.calrafen.festivalallinoneapp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission that every card and storage action checks first.
 */
public class Permission {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE = 100;

    public boolean checkPermission(Activity activity) {
        for (String permission : STORAGE) {
            // Stops at the first missing permission; the pair counts as granted only if neither is
            // missing.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_CODE);
    }
}
