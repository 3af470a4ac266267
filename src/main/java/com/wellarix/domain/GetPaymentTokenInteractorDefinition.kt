/*
 * Builds a GetPaymentTokenInteractor from a Koin Scope, with a CheckoutComPaymentGateway as its
 * only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CheckoutComPaymentGateway
import com.wellarix.domain.payment.GetPaymentTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object GetPaymentTokenInteractorDefinition : Function2<b_2, a, GetPaymentTokenInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor from one scope.a
     * lookup.
     */
    override fun invoke(scope: b_2, parametersHolder: a): GetPaymentTokenInteractor {
        return GetPaymentTokenInteractor(scope.a(null, null, CheckoutComPaymentGateway::class))
    }
}
