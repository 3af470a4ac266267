/*
 * Builds GetPaymentCSSInteractor for Koin, giving it the FirebaseApi instance resolved from the
 * current scope.
 */
package com.wellarix.domain

import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.payment.GetPaymentCSSInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object GetPaymentCSSInteractorFactory : Function2<Scope, a, GetPaymentCSSInteractor> {
    /**
     * params is ignored here.
     */
    override fun invoke(scope: Scope, params: a) = GetPaymentCSSInteractor(
        scope.get<FirebaseApi>(),
    )
}
