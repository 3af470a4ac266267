/*
 * Keeps the latest delivery point in an in-memory relay. update pushes a boutique, and
 * deliveryPointChanges lets callers observe it.
 */
package com.wellarix.data.gateway

import io.reactivex.Observable
import com.wellarix.data.StorageRelay
import com.wellarix.domain.boutiques.Boutique

internal class CurrentDeliveryPointGateway {
    private val deliveryPointRelay = StorageRelay<Boutique>()

    fun deliveryPointChanges(): Observable<Boutique> = deliveryPointRelay.changes()

    fun update(point: Boutique) {
        deliveryPointRelay.update(point)
    }
}
