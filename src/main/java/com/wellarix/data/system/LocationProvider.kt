/*
 * Wraps a one-shot read of the device's last known location from Google Play services' fused
 * location client in an RxJava Single. Success and failure callbacks from the location task become
 * the Single's result or error. A missing permission becomes an error as well.
 */
package com.wellarix.data.system

import android.content.Context
import android.location.Location
import io.reactivex.Single
import com.google.android.gms.location.LocationServices

class LocationProvider(private val context: Context) {

    /**
     * Built on first use, so the client is created only once a location is actually requested.
     */
    private val locationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    fun requestLocation(): Single<Location> = Single.create { emitter ->
        try {
            val lastLocation = locationClient.lastLocation
            lastLocation.addOnSuccessListener { location ->
                if (location != null && !emitter.isDisposed) {
                    emitter.onSuccess(location)
                }
            }
            lastLocation.addOnFailureListener { e ->
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        } catch (e: SecurityException) {
            if (!emitter.isDisposed) {
                emitter.onError(SecurityException("Location permission not granted"))
            }
        }
    }
}
