// Stand-in for Firebase Crashlytics (a service that can't run here): reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;
import androidx.annotation.NonNull;

/** Crash reporting: recorded exceptions and messages are written to the log under "FirebaseCrashlytics". */
public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "non-fatal exception recorded", throwable);
    }

    public void log(@NonNull String message) {
        Log.d(TAG, message);
    }

    public void setUserId(@NonNull String identifier) {
        Log.d(TAG, "user id = " + identifier);
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        Log.d(TAG, "key " + key + " = " + value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection enabled = " + enabled);
    }
}
