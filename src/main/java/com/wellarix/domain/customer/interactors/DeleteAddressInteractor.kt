/*
 * Deletes one customer address, found by its id, through the address gateway.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable as b_2

import com.wellarix.data.gateway.CustomerAddressesGateway

class DeleteAddressInteractor(
        private val addressesGateway: CustomerAddressesGateway
) {

    /**
     * The Completable comes straight from the gateway, so it completes or fails exactly as the
     * gateway's does.
     */
    fun execute(addressId: Int): b_2 = addressesGateway.deleteAddress(addressId)
}
