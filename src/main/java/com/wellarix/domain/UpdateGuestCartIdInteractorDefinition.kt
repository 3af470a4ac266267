package com.wellarix.domain

import app.cart2.CartRepository2
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import ek.a
import hk.b_2

internal object UpdateGuestCartIdInteractorDefinition : Function2<b_2, a, UpdateGuestCartIdInteractor> {
    override fun invoke(scope: b_2, parametersHolder: a): UpdateGuestCartIdInteractor {
        // The cartRepository parameter takes CartRepository2, the same class that
        // RetailRocketInteractor and CartRefreshingInteractor receive.
        return UpdateGuestCartIdInteractor(cartRepository = scope.a(null, null, CartRepository2::class))
    }
}
