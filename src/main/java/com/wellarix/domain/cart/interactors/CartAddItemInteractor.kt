/*
 * Adds an item to the cart by the guest path or the customer path, chosen from the current
 * credentials. A Facebook add-to-cart event is logged only after the add completes. Only the guest
 * path retries, after renewing an expired guest cart id or refreshing the access token.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository
import app.cart2.CartRepository2
import io.reactivex.Completable as b_2
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.whenAccessTokenError
import com.wellarix.domain.whenGuestCartExpired

class CartAddItemInteractor(
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val credentialsGateway: CredentialsGateway,
    private val guestCartIdInteractor: GuestCartIdInteractor,
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val updateGuestCartIdInteractor: UpdateGuestCartIdInteractor
) {
    /**
     * The default cartId is computed on each call, and a missing customer cart id becomes an empty
     * string. The guest path ignores cartId.
     */
    fun execute(item: CartItemAdd, analyticsProductListName: Firebase.ProductListName?, cartId: String = customerCartGateway.getCartId() ?: ""): b_2 {
        return if (credentialsGateway.currentCredentials() is GuestCredentials) {
            // retryWhen resubscribes this whole chain, so each retry fetches the guest cart id
            // again and picks up a renewed one.
            guestCartIdInteractor.execute().flatMapCompletable { guestCartId ->
                guestCartGateway.addItem(guestCartId, item).doOnComplete {
                    Facebook.addToCart(item.sku)
                }
            }.retryWhen {
                // retry once the guest cart id has been renewed
                it.whenGuestCartExpired(updateGuestCartIdInteractor)
            }.retryWhen {
                // retry once the access token has been refreshed
                it.whenAccessTokenError(refreshTokenInteractor)
            }
        } else {
            // Customer adds use the given cartId directly, and errors are not retried.
            customerCartGateway.addItem(cartId, item).doOnComplete {
                Facebook.addToCart(item.sku)
            }
        }
    }
}
