// Stand-in for Firebase Analytics (a service that can't run here): events and user properties go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

/** Analytics: nothing leaves the device; each call is written to the log under the tag "FA". */
public final class FirebaseAnalytics {

    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private final Bundle defaultParameters = new Bundle();
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        if (collectionEnabled) {
            Bundle all = new Bundle(defaultParameters);
            if (params != null) {
                all.putAll(params);
            }
            Log.d(TAG, "event " + name + " " + all);
        }
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        if (collectionEnabled) {
            Log.d(TAG, "user property " + name + " = " + value);
        }
    }

    public void setUserId(@Nullable String id) {
        if (collectionEnabled) {
            Log.d(TAG, "user id = " + id);
        }
    }

    /** Parameters added to every later event; a null value removes that parameter. */
    public void setDefaultEventParameters(@Nullable Bundle parameters) {
        if (parameters == null) {
            defaultParameters.clear();
            return;
        }
        for (String key : parameters.keySet()) {
            if (parameters.get(key) == null) {
                defaultParameters.remove(key);
            } else {
                defaultParameters.putAll(parameters);
            }
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** The id of this app instance, made once per process. */
    @NonNull
    public String getFirebaseInstanceId() {
        return appInstanceId;
    }

    @NonNull
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
