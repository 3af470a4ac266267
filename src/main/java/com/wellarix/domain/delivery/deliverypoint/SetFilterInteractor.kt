/*
 * Hands a new DeliveryPointFilter to the filter gateway's update, the write side beside the get
 * and clear filter use cases.
 */
package com.wellarix.domain.delivery.deliverypoint

import com.wellarix.data.gateway.DeliveryPointFilterGateway

class SetFilterInteractor(
        private val deliveryPointFilterGateway: DeliveryPointFilterGateway
) {

    fun execute(filter: DeliveryPointFilter) {
        deliveryPointFilterGateway.update(filter)
    }
}
