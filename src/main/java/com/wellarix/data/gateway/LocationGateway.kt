package com.wellarix.data.gateway

import com.wellarix.data.location.FusedLocationProvider
import com.wellarix.domain.location.Location
import io.reactivex.Single

/**
 * The device's position from the fused location provider, as a domain Location (one fix per
 * call).
 */
class LocationGateway(private val locationProvider: FusedLocationProvider) {

    fun getSingleLocation(): Single<Location> =
        locationProvider.getSingleLocation().map { Location(it.lat, it.lng) }
}
