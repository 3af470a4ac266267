/*
 * Looks up delivery methods for the active cart's existing address. It picks the guest or the
 * customer cart repository by the type of the current credentials.
 */
package com.wellarix.domain.delivery

import app.cart2.CartRepository
import app.cart2.CartRepository2
import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.DeliveryGateway
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.delivery.methods.ShippingMethodsSummary

class GetDeliveryMethodsInteractor(private val credentialsGateway: CredentialsGateway,
                                   private val customerCartGateway: CartRepository,
                                   private val guestCartGateway: CartRepository2,
                                   private val deliveryGateway: DeliveryGateway)
{
    fun execute(): a0_2<ShippingMethodsSummary> {
        // Guest credentials read the guest repository's cartId property, and any other credentials
        // call the customer repository's getCartId(). A null id from either becomes an empty
        // string, which is still sent to the delivery gateway.
        val cartId = when (credentialsGateway.currentCredentials() is GuestCredentials) {
            true -> guestCartGateway.cartId ?: ""
            false -> customerCartGateway.getCartId() ?: ""
        }
        return deliveryGateway.getExistingAddressDeliveryMethods(cartId)
    }
}
