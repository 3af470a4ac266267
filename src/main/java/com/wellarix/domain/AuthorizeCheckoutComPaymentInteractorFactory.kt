/*
 * Supplies Koin with AuthorizeCheckoutComPaymentInteractor instances, each wired to the
 * CheckoutComPaymentGateway that the calling scope resolves.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.CheckoutComPaymentGateway
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object AuthorizeCheckoutComPaymentInteractorFactory :
    Function2<Scope, a, AuthorizeCheckoutComPaymentInteractor> {
    /**
     * Never reads params, and a missing gateway definition makes scope.get throw out of invoke.
     */
    override fun invoke(scope: Scope, params: a) = AuthorizeCheckoutComPaymentInteractor(
        scope.get<CheckoutComPaymentGateway>(),
    )
}
