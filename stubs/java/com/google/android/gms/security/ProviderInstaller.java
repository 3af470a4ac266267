// Stand-in for Play services' ProviderInstaller (Play services can't run here): the platform's security provider stays in use.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/** Brings the security provider up to date; with no Play services here, the platform provider is kept and the call succeeds. */
public class ProviderInstaller {

    public static final String PROVIDER_NAME = "GmsCore_OpenSSL";

    /** Told how the asynchronous install ended. */
    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }

    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        if (context == null || listener == null) {
            throw new NullPointerException("Context and listener must not be null");
        }
        listener.onProviderInstalled();
    }
}
