package com.calrafen.festivalallinoneapp.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog that the list screens show while their request is under way.
 */
public class LoadDialog {
    private ProgressDialog dialog;

    /**
     * Each call builds a new dialog and drops the reference to the earlier one, so only the latest
     * can be dismissed.
     */
    public void LoadDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading, please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public void DismissDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
