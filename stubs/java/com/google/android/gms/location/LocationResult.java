// Stand-in for Play services location (play-services-location, a service that can't run here): locations delivered.
package com.google.android.gms.location;

import android.location.Location;
import java.util.Collections;
import java.util.List;

/** Locations delivered by an update, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.emptyList() : locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
