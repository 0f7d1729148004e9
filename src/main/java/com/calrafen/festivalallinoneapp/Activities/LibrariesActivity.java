/*
 * An InfoScreen showing the libraries title and the libraries_text string.
 */
package com.calrafen.festivalallinoneapp.Activities;

import com.calrafen.festivalallinoneapp.R;

public class LibrariesActivity extends InfoScreen {
    public LibrariesActivity() {
        super(R.string.libraries, R.string.libraries_text);
    }
}
