/*
 * Builds a RedeemLoyaltyPointsInteractor and passes it the CartModel fetched through the scope's
 * `a` extension as its `customerCartGateway` argument.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import cart.CartModel
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object RedeemLoyaltyPointsFactory : (b_2, a) -> RedeemLoyaltyPointsInteractor {
    override fun invoke(scope: b_2, params: a): RedeemLoyaltyPointsInteractor = RedeemLoyaltyPointsInteractor(
            customerCartGateway = scope.a(null, null, CartModel::class) as CartModel
    )
}
