/*
 * Sends a customer address to the cart that matches the current auth state: guests use
 * CartRepository2 and signed-in customers use CartRepository, each with its own cart id.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.interactors.AuthStateInteractor

class SetBillingAddressOnCartInteractor(
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val authStateInteractor: AuthStateInteractor
) {

    /**
     * Only the first auth state emitted is acted on, and firstOrError errors if the stream ends
     * before emitting one.
     */
    fun execute(customerAddress: CustomerAddress): a0_2<Unit> =
        authStateInteractor.execute()
            .flatMapSingle {
                when (it) {
                    AuthState.GUEST -> guestCartGateway.updateCustomerAddress(customerAddress, guestCartGateway.cartId ?: "")
                    AuthState.CUSTOMER -> customerCartGateway.updateCustomerAddress(customerAddress, customerCartGateway.cartId ?: "")
                }
            }
            .firstOrError()

}
