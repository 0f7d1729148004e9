/*
 * An InfoScreen showing the facts title and the facts_text string.
 */
package com.calrafen.festivalallinoneapp.Activities;

import com.calrafen.festivalallinoneapp.R;

public class FactsActivity extends InfoScreen {
    public FactsActivity() {
        super(R.string.facts, R.string.facts_text);
    }
}
