// Stand-in for Play services location (play-services-location, a service that can't run here): receives updates.
package com.google.android.gms.location;

/** Receives location updates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
