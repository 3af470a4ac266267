/*
 * Passes through the changes of the order gateway's current shipping address.
 */
package com.wellarix.domain.delivery

import com.wellarix.data.gateway.OrderGateway

class CurrentShippingAddressInteractor(private val orderGateway: OrderGateway) {

    fun execute() = orderGateway.currentShippingAddress.changes()

}
