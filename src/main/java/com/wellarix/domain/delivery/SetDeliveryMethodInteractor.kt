/*
 * Sets the shipping method and the recycle flag on either the guest cart or the customer cart,
 * depending on whether the current credentials are guest credentials.
 */
package com.wellarix.domain.delivery

import app.cart2.CartRepository
import app.cart2.CartRepository2
import io.reactivex.Completable as b_2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.delivery.methods.ShippingMethod

class SetDeliveryMethodInteractor(private val credentialsGateway: CredentialsGateway,
                                  private val customerCartGateway: CartRepository,
                                  private val guestCartGateway: CartRepository2)
{
    fun execute(shippingMethod: ShippingMethod, recycle: Boolean? = null): b_2 {
        return when (credentialsGateway.currentCredentials() is GuestCredentials) {
            // A null recycle is passed to setRecycle as false. Both branches build the same two
            // calls, so a change to one branch should be made to the other as well.
            true -> guestCartGateway.setShippingMethod(shippingMethod).b(guestCartGateway.setRecycle(recycle ?: false))
            false -> customerCartGateway.setShippingMethod(shippingMethod).b(customerCartGateway.setRecycle(recycle ?: false))
        }
    }
}
