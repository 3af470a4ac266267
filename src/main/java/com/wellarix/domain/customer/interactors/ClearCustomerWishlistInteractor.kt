/*
 * Empties the customer wishlist through its gateway.
 */
package com.wellarix.domain.customer.interactors

import com.wellarix.data.gateway.CustomerWishlistGateway

class ClearCustomerWishlistInteractor(
        private val customerWishlistGateway: CustomerWishlistGateway
) {

    /**
     * As an operator invoke, it is called like a function, for example
     * clearCustomerWishlistInteractor().
     */
    operator fun invoke() {
        customerWishlistGateway.reset()
    }
}
