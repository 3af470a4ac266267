/*
 * Sends an edited address to the addresses gateway, but only when the profile gateway currently
 * holds a customer.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.CustomerAddress

class EditAddressInteractor (
    private val profileGateway: CustomerInfoGateway,
    private val customerAddressesGateway: CustomerAddressesGateway
) {

    /**
     * The customer check runs when execute is called, not when the Completable is subscribed; a
     * null value returns a Completable that fails with "No customer".
     */
    fun execute(customerAddress: CustomerAddress): Completable =
        profileGateway.value()?.let { customerAddressesGateway.editAddress(customerAddress) }
            ?: Completable.error(Exception("No customer"))

}
