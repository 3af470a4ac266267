// Stand-in for the Play Install Referrer library (its Play Store service can't run here): connection listener.
package com.android.installreferrer.api;

/** Told how the connection to the referrer service ended. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
