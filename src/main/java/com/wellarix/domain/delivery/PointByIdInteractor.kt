/*
 * Maps each update of delivery points to the boutique whose id equals itemId.
 */
package com.wellarix.domain.delivery

import io.reactivex.Observable as n
import com.wellarix.data.gateway.DeliveryGateway
import com.wellarix.domain.boutiques.Boutique

class PointByIdInteractor(private val deliveryGateway: DeliveryGateway) {

    /**
     * first throws NoSuchElementException when no point matches, which ends the stream with an
     * error.
     */
    fun execute(itemId: String): n<Boutique> =
            deliveryGateway.deliveryPointsUpdates()
                    .map { list -> list.first { it.id == itemId } }

}
