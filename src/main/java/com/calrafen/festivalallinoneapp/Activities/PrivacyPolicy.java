/*
 * An InfoScreen showing the privacy policy title and the privacy_policy_text string.
 */
package com.calrafen.festivalallinoneapp.Activities;

import com.calrafen.festivalallinoneapp.R;

public class PrivacyPolicy extends InfoScreen {
    public PrivacyPolicy() {
        super(R.string.privacy_policy, R.string.privacy_policy_text);
    }
}
