package com.wellarix.domain

import com.wellarix.extension.a
import app.cart2.CartRepository2
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object UpdateGuestCartIdInteractorDefinition : Function2<b_2, a, UpdateGuestCartIdInteractor> {
    override fun invoke(scope: b_2, parametersHolder: a): UpdateGuestCartIdInteractor {
        // The cartGateway parameter takes CartRepository2, the same class that
        // RetailRocketInteractor and CartRefreshingInteractor receive.
        return UpdateGuestCartIdInteractor(cartGateway = scope.a(null, null, CartRepository2::class))
    }
}
