// Stand-in for Google Maps (play-services-maps, a service that can't run here): told when the map is ready.
package com.google.android.gms.maps;

/** Receives the map once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
