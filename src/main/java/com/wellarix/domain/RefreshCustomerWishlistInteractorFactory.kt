/*
 * Supplies a RefreshCustomerWishlistInteractor built from the wishlist gateway, the credentials
 * gateway and a RefreshTokenInteractor, all taken from the Koin Scope passed to invoke.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object RefreshCustomerWishlistInteractorFactory : Function2<b_2, a, RefreshCustomerWishlistInteractor> {
	/**
	 * Unlike the add and remove wishlist factories, this one also passes CredentialsGateway,
	 * placed between the wishlist gateway and the token interactor to follow the constructor's
	 * order.
	 */
	override fun invoke(scope: b_2, parameters: a): RefreshCustomerWishlistInteractor = RefreshCustomerWishlistInteractor(scope.a<CustomerWishlistGateway>(null, null, CustomerWishlistGateway::class), scope.a<CredentialsGateway>(null, null, CredentialsGateway::class), scope.a<RefreshTokenInteractor>(null, null, RefreshTokenInteractor::class))
}
