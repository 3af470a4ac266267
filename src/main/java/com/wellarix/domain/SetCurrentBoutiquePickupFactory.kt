/*
 * Builds a SetCurrentBoutiquePickupInteractor over the CurrentBoutiquePickupGateway returned by
 * the scope's `a` extension, the same gateway class that GetCurrentBoutiquePickupFactory requests.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object SetCurrentBoutiquePickupFactory : (b_2, a) -> SetCurrentBoutiquePickupInteractor {
    override fun invoke(scope: b_2, params: a): SetCurrentBoutiquePickupInteractor =
            SetCurrentBoutiquePickupInteractor(
                    gateway = scope.a(null, null, CurrentBoutiquePickupGateway::class) as CurrentBoutiquePickupGateway
            )
}
