/*
 * Returns the gateway's stream of current delivery point changes; the internal constructor keeps
 * creation inside this module.
 */
package com.wellarix.domain.delivery.deliverypoint

import com.wellarix.data.gateway.CurrentDeliveryPointGateway

class GetCurrentDeliveryPointInteractor internal constructor(
    private val currentDeliveryPointGateway: CurrentDeliveryPointGateway
) {

    fun execute() = currentDeliveryPointGateway.deliveryPointChanges()
}
