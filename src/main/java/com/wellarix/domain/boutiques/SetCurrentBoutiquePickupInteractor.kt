package com.wellarix.domain.boutiques

import io.reactivex.Completable
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway

class SetCurrentBoutiquePickupInteractor internal constructor(private val gateway: CurrentBoutiquePickupGateway) {

    /**
     * Sets the boutique as the pickup shop of the current cart; the gateway keeps it once the
     * backend accepts it.
     */
    fun execute(boutique: Boutique): Completable = gateway.setShopOnCart(boutique)
}
