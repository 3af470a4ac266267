package com.wellarix.domain

import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import ek.a
import hk.b_2

object SetCurrentBoutiquePickupFactory : (b_2, a) -> SetCurrentBoutiquePickupInteractor {
    /**
     * Uses the same CurrentBoutiquePickupGateway type as GetCurrentBoutiquePickupFactory. Whether
     * both get one instance depends on the lookup.
     */
    override fun invoke(scope: b_2, params: a): SetCurrentBoutiquePickupInteractor =
            SetCurrentBoutiquePickupInteractor(
                    gateway = scope.a(null, null, CurrentBoutiquePickupGateway::class) as CurrentBoutiquePickupGateway
            )
}
