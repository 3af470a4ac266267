package com.wellarix.domain.delivery

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.customer.CustomerAddress

/**
 * Forwards the given customer address to the order gateway as the current shipping address.
 */
class SetCurrentShippingAddressInteractor(private val orderGateway: OrderGateway) {

    fun execute(customerAddress: CustomerAddress) = orderGateway.setCurrentShippingAddress(customerAddress)

}
