/*
 * Keeps the current delivery point filter in a relay seeded with a default DeliveryPointFilter,
 * which callers update or clear, observe for changes, or read.
 */
package com.wellarix.data.gateway

import io.reactivex.Observable
import com.wellarix.data.StorageRelay
import com.wellarix.domain.delivery.deliverypoint.DeliveryPointFilter

class DeliveryPointFilterGateway {

    private val filterRelay = StorageRelay(DeliveryPointFilter())

    fun clear() {
        filterRelay.clear()
    }

    fun filterChanges(): Observable<DeliveryPointFilter> = filterRelay.changes()

    fun update(filter: DeliveryPointFilter) {
        filterRelay.update(filter)
    }

    fun value() : DeliveryPointFilter = filterRelay.value()!!

}
