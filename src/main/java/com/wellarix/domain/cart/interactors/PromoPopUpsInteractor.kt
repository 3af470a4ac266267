/*
 * Chooses which cart's change stream to return from the current credentials: the customer cart for
 * a customer, the guest cart for a guest.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials

class PromoPopUpsInteractor(
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val credentialsGateway: CredentialsGateway,
) {

    /**
     * Credentials are read once per call, so a later log-in does not switch a stream already
     * returned.
     */
    fun execute() =
        when (credentialsGateway.currentCredentials()) {
            is CustomerCredentials -> customerCartGateway.cartChanges.changes()
            is GuestCredentials -> guestCartGateway.cartChanges.changes()
        }
}
