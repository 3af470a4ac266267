/*
 * Creates AuthorizePeachPaymentInteractor objects for Koin, injecting the PeachPaymentGateway
 * found in the scope passed to invoke.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.PeachPaymentGateway
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object AuthorizePeachPaymentInteractorFactory :
    Function2<Scope, a, AuthorizePeachPaymentInteractor> {
    /**
     * params stays unused, so callers need pass no parameters.
     */
    override fun invoke(scope: Scope, params: a) = AuthorizePeachPaymentInteractor(
        scope.get<PeachPaymentGateway>(),
    )
}
