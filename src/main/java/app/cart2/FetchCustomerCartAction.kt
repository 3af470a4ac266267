package app.cart2

import com.wellarix.magentographql.module.CartModule

class FetchCustomerCartAction(private val repository: CartRepository) {

    /**
     * The token is read on each call, not captured at construction.
     */
    suspend operator fun invoke() = CartModule.customerCartQuery(repository.tokenProvider.tokenRelay.value())
}
