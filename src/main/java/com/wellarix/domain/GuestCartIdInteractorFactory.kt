/*
 * Constructs a GuestCartIdInteractor from CartRepository2 and UpdateGuestCartIdInteractor taken
 * out of a Koin scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import app.cart2.CartRepository2

/**
 * The add-item, delete-item, refresh-cart and cart-id factories all request a
 * GuestCartIdInteractor. When this factory serves them, a failed lookup here stops theirs as well.
 */
internal object GuestCartIdInteractorFactory : (b_2, a) -> GuestCartIdInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): GuestCartIdInteractor =
        GuestCartIdInteractor(
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, UpdateGuestCartIdInteractor::class) as UpdateGuestCartIdInteractor
        )
}
