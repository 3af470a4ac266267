/*
 * Builds a GetDeliveryMethodsInteractor from four dependencies provided through the scope: the
 * credentials gateway, two cart repositories and the delivery gateway, making it the widest
 * factory here.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.DeliveryGateway
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import app.cart2.CartRepository
import app.cart2.CartRepository2
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object GetDeliveryMethodsInteractorFactory : Function2<b_2, a, GetDeliveryMethodsInteractor> {
	/**
	 * CartRepository and CartRepository2 are distinct types, each fetched with its own KClass; the
	 * four scope.a calls run left to right in constructor order.
	 */
	override fun invoke(scope: b_2, parameters: a): GetDeliveryMethodsInteractor = GetDeliveryMethodsInteractor(scope.a<CredentialsGateway>(null, null, CredentialsGateway::class), scope.a<CartRepository>(null, null, CartRepository::class), scope.a<CartRepository2>(null, null, CartRepository2::class), scope.a<DeliveryGateway>(null, null, DeliveryGateway::class))
}
