/*
 * Queries a cart by id, passing the token relay's current value at the moment of the call.
 */
package app.cart2

import com.wellarix.magentographql.module.CartModule

internal suspend fun CartRepository2.cartQueryCoroutine(cartId: String) = CartModule.cartQuery(cartId, tokenProvider.tokenRelay.value())
