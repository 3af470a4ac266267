/*
 * Calls the cart module's create-cart mutation with the flag false and no token.
 */
package app.cart2

import com.wellarix.magentographql.module.CartModule

internal suspend fun cartMutationCoroutine2() = CartModule.createCartMutation(false)
