/*
 * Asks for one location fix at balanced power accuracy and returns it as a Single of
 * MercatorLocationDto, which fails if no fix arrives within two seconds.
 */
package com.wellarix.data.location

import android.content.Context
import android.location.Location
import com.wellarix.data.location.flowableToObservable as a
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import com.google.android.gms.location.LocationRequest
import com.wellarix.data.location.ObjectChecks as j_2
import com.wellarix.data.location.LocationUpdatesOnSubscribe as b_2
import com.wellarix.data.location.RxLocation as c_2
import java.util.concurrent.TimeUnit

class FusedLocationProvider(context: Context) {
    private val rxLocation = c_2(context)
    /**
     * numUpdates = 1 ends the request after the first fix, so updates do not keep running.
     */
    private val singleLocationRequest = LocationRequest.create().apply {
        numUpdates = 1
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    /**
     * Each call builds a new update stream. If the timer fires first, the stream completes empty
     * and singleOrError signals NoSuchElementException.
     */
    fun getSingleLocation(): Single<MercatorLocationDto> {
        val location = rxLocation.b
        val mode = BackpressureStrategy.MISSING
        val onSubscribe = b_2(location.b as c_2, singleLocationRequest)
        j_2.b(mode, "mode is null")
        // MISSING neither buffers nor drops, so downstream operators must handle each emission as
        // it arrives.
        val updates = io.reactivex.Flowable.create(onSubscribe, mode)
        // Take the first fix delivered within two seconds, otherwise fail.
        return a(updates, 6)
                .takeUntil(Observable.timer(2, TimeUnit.SECONDS))
                .take(1)
                .singleOrError()
                .map { MercatorLocationDto((it as Location).latitude, it.longitude) }
    }

}
