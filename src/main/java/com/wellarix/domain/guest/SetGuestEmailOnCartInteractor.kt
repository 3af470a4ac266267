/*
 * Sets a guest email on the cart by delegating to the guest info gateway's Completable.
 */
package com.wellarix.domain.guest

import io.reactivex.Completable
import com.wellarix.data.gateway.GuestInfoGateway

class SetGuestEmailOnCartInteractor(private val guestInfoGateway: GuestInfoGateway) {
    fun execute(email: String): Completable {
        return guestInfoGateway.setEmailOnCart(email)
    }
}
