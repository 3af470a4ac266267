/*
 * Reads the address list held right now instead of waiting on a stream.
 */
package com.wellarix.domain.customer.interactors

import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.domain.customer.CustomerAddress

class CurrentCustomerAddressesValueInteractor(
        private val customerAddressesGateway: CustomerAddressesGateway) {

    /**
     * orEmpty turns a null from addressesValue into an empty list, so callers never get null.
     */
    fun execute(): List<CustomerAddress> =
            customerAddressesGateway.addressesValue().orEmpty()
}
