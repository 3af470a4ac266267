/*
 * Passes on the gateway's stream of address-list changes to callers.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Observable as n

import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.domain.customer.CustomerAddress

class CustomerAddressesInteractor(
        private val customerAddressesGateway: CustomerAddressesGateway
) {

    /**
     * The map returns each list as it is, so values, errors and completion all come from
     * addressesChanges.
     */
    fun execute(): n<List<CustomerAddress>> =
            customerAddressesGateway.addressesChanges()
                    .map { addresses -> addresses }
}
