// Stand-in for Play services location (play-services-location, a service that can't run here): its entry point.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/** Entry point of the location APIs. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
