/*
 * Builds a SetPaymentMethodOnCartInteractor from a Koin Scope, with an OrderGateway as its only
 * dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object SetPaymentMethodOnCartInteractorDefinition : Function2<b_2, a, SetPaymentMethodOnCartInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor from one scope.a
     * lookup.
     */
    override fun invoke(scope: b_2, parametersHolder: a): SetPaymentMethodOnCartInteractor {
        return SetPaymentMethodOnCartInteractor(scope.a(null, null, OrderGateway::class))
    }
}
