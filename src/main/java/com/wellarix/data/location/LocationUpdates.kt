package com.wellarix.data.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable

// Location updates of the fused location provider as a Flowable, under the names that
// FusedLocationProvider calls.

/** The fused location provider of [context]; [b] is its location API. */
class RxLocation(context: Context) {
    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    val b: LocationApi = LocationApi(this)
}

/** The location API; [b] leads back to its RxLocation. */
class LocationApi(val b: RxLocation)

/**
 * Emits each location delivered for [request] until the subscriber cancels.
 */
class LocationUpdatesOnSubscribe(
    private val rxLocation: RxLocation,
    private val request: LocationRequest
) : FlowableOnSubscribe<Location> {
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: FlowableEmitter<Location>) {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                for (location in result.locations) {
                    emitter.onNext(location)
                }
            }
        }
        emitter.setCancellable { rxLocation.client.removeLocationUpdates(callback) }
        rxLocation.client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener { if (!emitter.isCancelled) emitter.onError(it) }
    }
}

/** Null checks: b(value, message). */
object ObjectChecks {
    fun <T> b(value: T?, message: String): T = requireNotNull(value) { message }
}

/** The Flowable as an Observable (the kind is the operator's id and is not used). */
fun <T : Any> flowableToObservable(source: Flowable<T>, kind: Int): Observable<T> = source.toObservable()
