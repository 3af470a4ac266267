/*
 * Builds SetPaymentContextInteractor for Koin around the CheckoutComPaymentGateway resolved from
 * the supplied scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.CheckoutComPaymentGateway
import com.wellarix.domain.payment.SetPaymentContextInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object SetPaymentContextInteractorFactory : Function2<Scope, a, SetPaymentContextInteractor> {
    /**
     * params is ignored, and a new interactor is made on every invoke.
     */
    override fun invoke(scope: Scope, params: a) = SetPaymentContextInteractor(
        scope.get<CheckoutComPaymentGateway>(),
    )
}
