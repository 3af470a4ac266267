/*
 * Adds an address for the current customer only when a customer profile is loaded; otherwise it
 * fails without calling the address gateway.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single as a0_2

import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.CustomerAddress

class AddCustomerAddressInteractor(
        private val profileGateway: CustomerInfoGateway,
        private val customerAddressesGateway: CustomerAddressesGateway) {

    /**
     * If profileGateway.value() is null, the Single fails with Exception("No customer").
     */
    fun execute(customerAddress: CustomerAddress): a0_2<CustomerAddress> =
            profileGateway.value()?.let { customerAddressesGateway.addAddress(customerAddress) }
                    ?: a0_2.error(Exception("No customer"))
}
