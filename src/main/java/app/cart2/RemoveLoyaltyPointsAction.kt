package app.cart2

import com.wellarix.magentographql.module.CartModule

class RemoveLoyaltyPointsAction(private val repository: CartRepository) {

    /**
     * No amount is sent; only the auth token goes with the request.
     */
    suspend operator fun invoke() =
        CartModule.loyaltyRemovePointsMutation(repository.tokenProvider.tokenRelay.value())
}
