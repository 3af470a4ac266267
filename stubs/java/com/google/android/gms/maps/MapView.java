// Stand-in for Google Maps (play-services-maps, a service that can't run here): the map view, a plain view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain view holding a [GoogleMap]. The map is handed to getMapAsync callbacks on the main
 * thread once onCreate has been called; the camera position is kept across onSaveInstanceState.
 */
public class MapView extends FrameLayout {

    private static final String STATE_LAT = "MapView.lat";
    private static final String STATE_LNG = "MapView.lng";
    private static final String STATE_ZOOM = "MapView.zoom";

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new com.google.android.gms.maps.model.LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG)),
                    savedInstanceState.getFloat(STATE_ZOOM)));
        }
        created = true;
        for (OnMapReadyCallback callback : pending) {
            post(callback);
        }
        pending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            post(callback);
        } else {
            pending.add(callback);
        }
    }

    private void post(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * Empty in this stub, as are onResume, onPause, onStop and onLowMemory, while the real MapView
     * hands each of these lifecycle calls on to the map it draws.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        pending.clear();
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(STATE_LAT, map.getCameraPosition().target.latitude);
        outState.putDouble(STATE_LNG, map.getCameraPosition().target.longitude);
        outState.putFloat(STATE_ZOOM, map.getCameraPosition().zoom);
    }
}
