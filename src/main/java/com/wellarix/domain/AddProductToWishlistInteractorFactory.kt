/*
 * Produces an AddProductToWishlistInteractor from a Koin Scope, pairing the wishlist gateway with
 * a RefreshTokenInteractor taken from the same scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object AddProductToWishlistInteractorFactory : Function2<b_2, a, AddProductToWishlistInteractor> {
	/**
	 * The interactor dependency comes through the same scope.a call as the gateway, so both come
	 * from one Scope; their order follows the constructor's parameter list.
	 */
	override fun invoke(scope: b_2, parameters: a): AddProductToWishlistInteractor = AddProductToWishlistInteractor(scope.a<CustomerWishlistGateway>(null, null, CustomerWishlistGateway::class), scope.a<RefreshTokenInteractor>(null, null, RefreshTokenInteractor::class))
}
