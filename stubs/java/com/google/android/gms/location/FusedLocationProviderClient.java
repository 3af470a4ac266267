// Stand-in for Play services location (play-services-location, a service that can't run here): locates through the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fused location, served by the platform's LocationManager: the GPS provider for high
 * accuracy, the network and passive providers otherwise (the ones that are enabled).
 */
public class FusedLocationProviderClient {

    private final Context context;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the enabled providers, or null. */
    public Task<Location> getLastLocation() {
        LocationManager manager = manager();
        if (manager == null) {
            return Tasks.forResult(null);
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Sends updates to [callback] on [looper] until removed or numUpdates were given. */
    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = manager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No location service"));
        }
        removeListeners(callback);
        List<String> providers = new ArrayList<>();
        List<String> enabled = manager.getProviders(true);
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY && enabled.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (request.getPriority() != LocationRequest.PRIORITY_NO_POWER && enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (enabled.contains(LocationManager.PASSIVE_PROVIDER)) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }
        int[] left = {request.getNumUpdates()};
        List<LocationListener> registered = new ArrayList<>();
        // Unlike the fused provider, each chosen provider delivers its own fixes, one per callback
        // and each counted against numUpdates; the passive one also relays the others' fixes, so a
        // fix may arrive twice.
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (FusedLocationProviderClient.this) {
                    if (left[0] <= 0) {
                        return;
                    }
                    left[0]--;
                    if (left[0] == 0) {
                        removeListeners(callback);
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : providers) {
                // Each provider gets the request's interval and no minimum distance;
                // fastestInterval is ignored, though Play services uses it to cap the update rate,
                // and a null looper gives main-looper callbacks here rather than the calling
                // thread's as in Play services.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                        looper != null ? looper : Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        registered.add(listener);
        listeners.put(callback, registered);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListeners(callback);
        return Tasks.forResult(null);
    }

    private void removeListeners(LocationCallback callback) {
        List<LocationListener> old = listeners.remove(callback);
        LocationManager manager = manager();
        if (old != null && manager != null) {
            for (LocationListener listener : old) {
                manager.removeUpdates(listener);
            }
        }
    }
}
