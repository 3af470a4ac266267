package com.wellarix.domain

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import ek.a
import hk.b_2

/**
 * The payment method is set through OrderGateway, not through a payment gateway class.
 */
internal object SetPaymentMethodOnCartInteractorDefinition : Function2<b_2, a, SetPaymentMethodOnCartInteractor> {

    override fun invoke(scope: b_2, parametersHolder: a): SetPaymentMethodOnCartInteractor {
        return SetPaymentMethodOnCartInteractor(scope.a(null, null, OrderGateway::class))
    }
}
