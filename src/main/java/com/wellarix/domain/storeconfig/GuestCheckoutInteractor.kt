/*
 * Passes the store config gateway's guest checkout change stream to callers unchanged.
 */
package com.wellarix.domain.storeconfig

import com.wellarix.data.gateway.StoreConfigGateway

class GuestCheckoutInteractor(private val storeConfigGateway: StoreConfigGateway) {

    fun execute() = storeConfigGateway.guestCheckoutChanges()
}
