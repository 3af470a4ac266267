/*
 * Creates a SetBillingAddressOnCartInteractor with a V3CartModel as the guest cart gateway, a
 * CartModel as the customer cart gateway and an AuthStateInteractor. All three are taken from the
 * scope's `a` extension by class and cast, in that order.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import cart.CartModel
import cart.V3CartModel
import com.wellarix.domain.cart.interactors.SetBillingAddressOnCartInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object SetBillingAddressOnCartFactory : (b_2, a) -> SetBillingAddressOnCartInteractor {
    override fun invoke(scope: b_2, params: a): SetBillingAddressOnCartInteractor =
        SetBillingAddressOnCartInteractor(
            guestCartGateway = scope.a(null, null, V3CartModel::class) as V3CartModel,
            customerCartGateway = scope.a(null, null, CartModel::class) as CartModel,
            authStateInteractor = scope.a(null, null, AuthStateInteractor::class) as AuthStateInteractor
        )
}
