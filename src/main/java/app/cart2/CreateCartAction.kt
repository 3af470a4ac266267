package app.cart2

import com.wellarix.magentographql.module.CartModule

class CreateCartAction(private val repository: CartRepository) {

    /**
     * Merging is always false here, and the token is read at call time.
     */
    suspend operator fun invoke() = CartModule.createCartMutation(
        merging = false,
        authToken = repository.tokenProvider.tokenRelay.value(),
    )
}
