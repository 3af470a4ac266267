package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.whenAccessTokenError
import com.wellarix.domain.whenGuestCartExpired

class RefreshCartInteractor(
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val orderGateway: OrderGateway,
    private val credentialsGateway: CredentialsGateway,
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val guestCartIdInteractor: GuestCartIdInteractor,
    private val updateGuestCartIdInteractor: UpdateGuestCartIdInteractor,
) {

    /**
     * Any credentials other than CustomerCredentials take the guest path, the only one that reads
     * shouldCreateNewCart. On expiry, its retry resubscribes from the guest cart id lookup.
     */
    fun execute(isReorder: Boolean = false, shouldCreateNewCart: Boolean = false) =
        when (credentialsGateway.currentCredentials()) {
            is CustomerCredentials -> customerCartGateway.getCartId().let { oldCartId ->
                customerCartGateway.getCartRequest()
                    .retryWhen { it.whenAccessTokenError(refreshTokenInteractor) }
                    .flatMap { customerCartGateway.cartUpdates.changes().firstOrError() }
                    .doOnSuccess { cart ->
                        // Another cart (the old one ordered on the web page, or the guest's before the log-in) has no
                        // address: the one kept as the old cart's goes.
                        if (cart.cartId != oldCartId) orderGateway.currentShippingAddress.clear()

                        cart.shippingAddress?.run {
                            // The current shipping address is overwritten from the cart's shipping
                            // address, storing only the region code. Without a shipping address it
                            // stays unchanged.
                            orderGateway.currentShippingAddress.update(
                                CustomerAddress(
                                    firstName = firstname,
                                    lastName = lastname,
                                    street = street,
                                    city = city,
                                    region = region.code,
                                    postcode = postcode,
                                    company = company,
                                    phone = telephone,
                                )
                            )
                        }

                    }
                    .ignoreElement()
            }

            else -> guestCartIdInteractor.execute(shouldCreateNewCart)
                .flatMap { guestCartGateway.getCartRequest() }
                // A renewed guest cart is empty: the address kept as the old cart's goes with it.
                .retryWhen { it.whenGuestCartExpired(updateGuestCartIdInteractor).doOnNext { orderGateway.currentShippingAddress.clear() } }
                .ignoreElement()
        }
}
