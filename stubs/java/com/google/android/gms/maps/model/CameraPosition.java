// Stand-in for Google Maps (play-services-maps, a service that can't run here): where the camera looks.
package com.google.android.gms.maps.model;

/** The camera's target and zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
