/*
 * An InfoScreen showing the preview screens title and the preview_screens_text string.
 */
package com.calrafen.festivalallinoneapp.Activities;

import com.calrafen.festivalallinoneapp.R;

public class PreviewScreens extends InfoScreen {
    public PreviewScreens() {
        super(R.string.preview_screens, R.string.preview_screens_text);
    }
}
