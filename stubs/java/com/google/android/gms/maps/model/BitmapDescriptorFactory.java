// Stand-in for Google Maps (play-services-maps, a service that can't run here): makes marker images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes [BitmapDescriptor]s. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null);
    }
}
