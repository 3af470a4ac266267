package com.wellarix.domain.boutiques

import io.reactivex.Observable
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway

class GetCurrentBoutiquePickupInteractor internal constructor(private val gateway: CurrentBoutiquePickupGateway) {

    /**
     * The boutique chosen for pickup, and each later choice; nothing until one is chosen.
     */
    fun execute(): Observable<Boutique> = gateway.boutiquePickUpChanges()
}
