/*
 * Constructs CreateTabbyPaymentInteractor for Koin from the TabbyPaymentGateway registered in the
 * resolving scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.TabbyPaymentGateway
import com.wellarix.domain.payment.CreateTabbyPaymentInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object CreateTabbyPaymentInteractorFactory : Function2<Scope, a, CreateTabbyPaymentInteractor> {
    /**
     * A fresh interactor is made per call; params is ignored and the gateway lookup must succeed.
     */
    override fun invoke(scope: Scope, params: a) = CreateTabbyPaymentInteractor(
        scope.get<TabbyPaymentGateway>(),
    )
}
