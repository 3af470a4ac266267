/*
 * Resets the stored delivery point filter by delegating straight to the filter gateway.
 */
package com.wellarix.domain.delivery.deliverypoint

import com.wellarix.data.gateway.DeliveryPointFilterGateway

class ClearFilterInteractor(
        private val deliveryPointFilterGateway: DeliveryPointFilterGateway
) {

    fun execute() {
        deliveryPointFilterGateway.clear()
    }
}
