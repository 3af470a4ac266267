/*
 * Records a chosen Boutique as the current delivery point through the gateway; construction is
 * module-internal.
 */
package com.wellarix.domain.delivery.deliverypoint

import com.wellarix.data.gateway.CurrentDeliveryPointGateway
import com.wellarix.domain.boutiques.Boutique

class SetDeliveryPointInteractor internal constructor(private val currentDeliveryPointGateway: CurrentDeliveryPointGateway) {

    fun execute(point: Boutique) {
        currentDeliveryPointGateway.update(point)
    }
}
