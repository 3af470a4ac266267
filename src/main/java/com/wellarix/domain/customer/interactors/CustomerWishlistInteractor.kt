/*
 * Returns the gateway's stream of wishlist changes without changing it.
 */
package com.wellarix.domain.customer.interactors

import com.wellarix.data.gateway.CustomerWishlistGateway

class CustomerWishlistInteractor (
        private val customerWishlistGateway: CustomerWishlistGateway
) {
    fun execute() = customerWishlistGateway.changes()
}
