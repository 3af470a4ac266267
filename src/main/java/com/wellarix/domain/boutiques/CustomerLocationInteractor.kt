/*
 * Gets one location of the customer: it takes the first answer to the coarse location permission
 * request, then one fix from the fused provider as a domain Location, or fails with
 * SecurityException when refused.
 */
package com.wellarix.domain.boutiques

import android.Manifest
import io.reactivex.Single
import com.wellarix.data.location.FusedLocationProvider
import com.wellarix.data.system.PermissionHelper
import com.wellarix.domain.location.Location

class CustomerLocationInteractor(
    private val permissionHelper: PermissionHelper,
    private val locationProvider: FusedLocationProvider
) {

    /**
     * Asks for the location permission, then for one fix; fails when the permission is refused.
     */
    fun getSingleLocation(): Single<Location> =
        permissionHelper.request(Manifest.permission.ACCESS_COARSE_LOCATION)
            .firstOrError()
            .flatMap { granted ->
                if (granted) locationProvider.getSingleLocation().map { Location(it.lat, it.lng) }
                else Single.error(SecurityException("Location permission not granted"))
            }
}
