/*
 * Assembles a DeleteRecyclingBagInteractor from three cart interactors. Each one is obtained by
 * calling the Koin scope's `a` extension with two nulls and the interactor's class, then cast to
 * that class.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.DeleteRecyclingBagInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object DeleteRecyclingBagFactory : (b_2, a) -> DeleteRecyclingBagInteractor {

    /**
     * Kotlin evaluates the named arguments in written order, so the refresh, info and delete
     * lookups run in that sequence, and a failed cast stops the later ones from running.
     */
    override fun invoke(scope: b_2, params: a): DeleteRecyclingBagInteractor =
            DeleteRecyclingBagInteractor(
                    refreshCartInteractor = scope.a(null, null, RefreshCartInteractor::class) as RefreshCartInteractor,
                    getCartInfoInteractor = scope.a(null, null, CartInfoInteractor::class) as CartInfoInteractor,
                    deleteItemInteractor = scope.a(null, null, CartDeleteItemInteractor::class) as CartDeleteItemInteractor
            )
}
