/*
 * Creates a CouponGateway from five values read from the Koin Scope: ApiService,
 * CredentialsGateway, both cart repositories and Moshi.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.squareup.moshi.Moshi as b0_2
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CouponGatewayDefinition : (b_2, a) -> CouponGateway {
    /**
     * The lookups run in argument order, so a failure in an earlier one means the later ones are
     * never attempted and no gateway is returned.
     */
    override fun invoke(scope: b_2, parametersHolder: a) =
        CouponGateway(
            scope.a(null, null, ApiService::class) as ApiService,
            scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, CartRepository::class) as CartRepository,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
