/*
 * Creates GetGooglePayDataRequestInteractor for Koin, combining the CheckoutComPaymentGateway and
 * CartInteractor resolved from one scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.CheckoutComPaymentGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.payment.GetGooglePayDataRequestInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object GetGooglePayDataRequestInteractorFactory :
    Function2<Scope, a, GetGooglePayDataRequestInteractor> {
    /**
     * Both dependencies are fetched in argument order, gateway first, so a missing gateway
     * definition fails before CartInteractor is resolved; params is unused.
     */
    override fun invoke(scope: Scope, params: a) = GetGooglePayDataRequestInteractor(
        scope.get<CheckoutComPaymentGateway>(),
        scope.get<CartInteractor>(),
    )
}
