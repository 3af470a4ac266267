// Stand-in for Google Maps (play-services-maps, a service that can't run here): a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** The image of a marker: a bitmap, or the default marker when there is none. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null for the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
