// Stand-in for Google Maps (play-services-maps, a service that can't run here): a marker on the map.
package com.google.android.gms.maps.model;

/** A marker shown on a map, until removed. */
public final class Marker {
    private final Runnable onRemove;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private Object tag;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The image; null means the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onRemove.run();
    }
}
