package com.wellarix.domain

import cart.CartModel
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import ek.a
import hk.b_2

object RedeemLoyaltyPointsFactory : (b_2, a) -> RedeemLoyaltyPointsInteractor {
    /**
     * Needs only CartModel. A failed cast aborts construction before any interactor exists.
     */
    override fun invoke(scope: b_2, params: a): RedeemLoyaltyPointsInteractor = RedeemLoyaltyPointsInteractor(
            cartModel = scope.a(null, null, CartModel::class) as CartModel
    )
}
