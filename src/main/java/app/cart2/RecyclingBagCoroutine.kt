/*
 * Sets the recycling-bag choice on the current cart using the repository's token.
 */
package app.cart2

import com.wellarix.magentographql.module.CartModule

internal suspend fun CartRepository3.recyclingBagCoroutine(bagHasToBeRecycled: Boolean) =
    CartModule.setRecyclingBagOnCartMutation(getCartId().orEmpty(), bagHasToBeRecycled, tokenProvider.tokenRelay.value())
