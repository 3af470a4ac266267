/*
 * Creates a LocationGateway backed by the FusedLocationProvider fetched from the Koin Scope; a
 * missing or mistyped result makes the cast throw.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.location.FusedLocationProvider
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object LocationGatewayDefinition : (b_2, a) -> LocationGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        LocationGateway(scope.a(null, null, FusedLocationProvider::class) as FusedLocationProvider)
}
