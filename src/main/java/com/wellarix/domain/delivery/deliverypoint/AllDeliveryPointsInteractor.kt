/*
 * Passes the gateway's stream of delivery point updates through as one use case call.
 */
package com.wellarix.domain.delivery.deliverypoint

import com.wellarix.data.gateway.DeliveryGateway

class AllDeliveryPointsInteractor(
    private val deliveryGateway: DeliveryGateway
) {

    fun execute() = deliveryGateway.deliveryPointsUpdates()

}
