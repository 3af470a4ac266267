// Stand-in for the Adjust SDK v4 (a tracking service that can't run here): calls go to the log.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/** Tracking: nothing is sent; once started with a valid config, each call is written to the log under "Adjust". */
public final class Adjust {

    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "AdjustConfig not initialized correctly");
            return;
        }
        config = adjustConfig;
        Log.d(TAG, "started in " + adjustConfig.environment);
    }

    public static synchronized boolean isEnabled() {
        return config != null;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, event not tracked: " + event);
            return;
        }
        Log.d(TAG, "event " + event + (resumed ? "" : " (in background)"));
    }

    public static void setPushToken(String token) {
        Log.d(TAG, "push token " + token);
    }

    public static void setPushToken(String token, Context context) {
        setPushToken(token);
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        Log.d(TAG, "deep link " + url);
    }
}
