/*
 * Builds an AuthorizeCheckoutComPaymentForStcInteractor for Koin by pulling its single
 * CheckoutComPaymentGateway dependency from the resolving scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.CheckoutComPaymentGateway
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentForStcInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object AuthorizeCheckoutComPaymentForStcInteractorFactory :
    Function2<Scope, a, AuthorizeCheckoutComPaymentForStcInteractor> {
    /**
     * Ignores params and constructs a fresh interactor on every call.
     */
    override fun invoke(scope: Scope, params: a) =
        AuthorizeCheckoutComPaymentForStcInteractor(
            scope.get<CheckoutComPaymentGateway>(),
        )
}
