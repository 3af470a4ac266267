package com.wellarix.domain.boutiques

import io.reactivex.Observable
import com.wellarix.data.StorageRelayNullable
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway

class GetCurrentBoutiquePickupInteractor internal constructor(private val gateway: CurrentBoutiquePickupGateway) {

    /**
     * The boutique chosen for pickup, each later choice, and absent once the choice is cleared; nothing until one is
     * chosen.
     */
    fun execute(): Observable<StorageRelayNullable.Optional<Boutique>> = gateway.boutiquePickUpChanges()
}
