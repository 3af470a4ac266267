/*
 * Builds GetCheckoutUrlTamaraPaymentInteractor objects for Koin around the TamaraPaymentGateway
 * that the supplied scope resolves.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.TamaraPaymentGateway
import com.wellarix.domain.payment.GetCheckoutUrlTamaraPaymentInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object GetCheckoutUrlTamaraPaymentInteractorFactory :
    Function2<Scope, a, GetCheckoutUrlTamaraPaymentInteractor> {
    /**
     * params is unused, and a lookup failure in scope.get propagates out of invoke.
     */
    override fun invoke(scope: Scope, params: a) = GetCheckoutUrlTamaraPaymentInteractor(
        scope.get<TamaraPaymentGateway>(),
    )
}
