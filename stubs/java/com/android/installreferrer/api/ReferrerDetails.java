// Stand-in for the Play Install Referrer library (its Play Store service can't run here): referrer details.
package com.android.installreferrer.api;

import android.os.Bundle;

/** The install referrer as the store reported it. */
public class ReferrerDetails {
    private final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getInstallReferrer() {
        return bundle.getString("install_referrer");
    }

    public long getReferrerClickTimestampSeconds() {
        return bundle.getLong("referrer_click_timestamp_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return bundle.getLong("install_begin_timestamp_seconds");
    }

    public boolean getGooglePlayInstantParam() {
        return bundle.getBoolean("google_play_instant");
    }
}
