/*
 * Returns the filter gateway's stream of filter changes as a single use case call.
 */
package com.wellarix.domain.delivery.deliverypoint

import com.wellarix.data.gateway.DeliveryPointFilterGateway

class GetFilterInteractor(
        private val deliveryPointFilterGateway: DeliveryPointFilterGateway
) {

    fun execute() = deliveryPointFilterGateway.filterChanges()
}
