package com.wellarix.domain

import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import ek.a
import hk.b_2

object GetCurrentBoutiquePickupFactory : (b_2, a) -> GetCurrentBoutiquePickupInteractor {
    /**
     * A null or mistyped lookup result makes the cast throw, so no interactor is built in that
     * case.
     */
    override fun invoke(scope: b_2, params: a): GetCurrentBoutiquePickupInteractor =
            GetCurrentBoutiquePickupInteractor(
                    gateway = scope.a(null, null, CurrentBoutiquePickupGateway::class) as CurrentBoutiquePickupGateway
            )
}
