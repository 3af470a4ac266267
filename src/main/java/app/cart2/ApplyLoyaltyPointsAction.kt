/*
 * Sends the loyalty apply-points mutation for the given point count, authorised with the
 * repository's current token.
 */
package app.cart2

import com.wellarix.magentographql.module.CartModule

class ApplyLoyaltyPointsAction(private val points: Int, private val repository: CartRepository) {

    suspend operator fun invoke() = CartModule.loyaltyApplyPointsMutation(
        applyPoints = points,
        authToken = repository.tokenProvider.tokenRelay.value()
    )
}
