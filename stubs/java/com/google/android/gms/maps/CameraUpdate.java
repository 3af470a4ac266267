// Stand-in for Google Maps (play-services-maps, a service that can't run here): a camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the camera: a new target and/or zoom (null keeps the current one). */
public final class CameraUpdate {
    private final com.google.android.gms.maps.model.LatLng target;
    private final Float zoom;

    CameraUpdate(com.google.android.gms.maps.model.LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
    }
}
