/*
 * Produces a GetCurrentBoutiquePickupInteractor backed by the CurrentBoutiquePickupGateway that
 * the scope's `a` extension returns; a null or mistyped value makes the cast throw here rather
 * than later.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object GetCurrentBoutiquePickupFactory : (b_2, a) -> GetCurrentBoutiquePickupInteractor {
    override fun invoke(scope: b_2, params: a): GetCurrentBoutiquePickupInteractor =
            GetCurrentBoutiquePickupInteractor(
                    gateway = scope.a(null, null, CurrentBoutiquePickupGateway::class) as CurrentBoutiquePickupGateway
            )
}
