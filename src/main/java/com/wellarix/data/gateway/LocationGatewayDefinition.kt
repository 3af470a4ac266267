package com.wellarix.data.gateway

import com.wellarix.data.location.FusedLocationProvider
import hk.b_2
import ek.a

/**
 * Each call builds a fresh gateway; this object caches nothing.
 */
internal object LocationGatewayDefinition : (b_2, a) -> LocationGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        LocationGateway(scope.a(null, null, FusedLocationProvider::class) as FusedLocationProvider)
}
