/*
 * Produces a RemoveProductFromWishlistInteractor from the wishlist gateway and a
 * RefreshTokenInteractor, both obtained from the supplied Koin Scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.customer.interactors.RemoveProductFromWishlistInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object RemoveProductFromWishlistInteractorFactory : Function2<b_2, a, RemoveProductFromWishlistInteractor> {
	/**
	 * Dependencies match the add-to-wishlist factory in kind and order, gateway first and token
	 * interactor second, so both factories need the same change if those constructors change.
	 */
	override fun invoke(scope: b_2, parameters: a): RemoveProductFromWishlistInteractor = RemoveProductFromWishlistInteractor(scope.a<CustomerWishlistGateway>(null, null, CustomerWishlistGateway::class), scope.a<RefreshTokenInteractor>(null, null, RefreshTokenInteractor::class))
}
