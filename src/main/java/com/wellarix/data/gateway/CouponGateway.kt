/*
 * Applies or removes a cart coupon through Apollo mutations and completes without a value on
 * success. When no cart id is passed, both methods take it from the current credentials. A null
 * mutation payload is turned into ApolloNullException before handleRequestError processes the
 * failure.
 */
package com.wellarix.data.gateway

import io.reactivex.Completable
import io.reactivex.Single
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.extension.ApolloNullException
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.DiscardCouponMutation
import com.wellarix.graphql.common.mutations.cart.ApplyCouponMutation
import com.wellarix.graphql.common.type.ApplyCouponToCartInput
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.squareup.moshi.Moshi
import com.apollographql.apollo.api.Input

data class CouponGateway(
    private val apiService: ApiService,
    private val credentialsGateway: CredentialsGateway,
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val moshi: Moshi
) {

    /**
     * The default cart id is computed again on every call, so it follows the credentials current
     * at that moment.
     */
    fun applyCoupon(coupon: String, cartId: String = getGuestCustomerCartId()): Completable {
        return apiService.apolloClient.mutate(
            ApplyCouponMutation(
                Input.optional(ApplyCouponToCartInput(cartId, coupon))
            )
        )
            .rx()
            .flatMap {
                // A missing applyCouponToCart payload is treated as failure, even if the response
                // itself arrived.
                val value = it.value?.applyCouponToCart
                if (value != null) Single.just(value) else Single.error(ApolloNullException())
            }
            .ignoreElement()
            .handleRequestError(moshi)
    }

    fun discardCoupon(cartId: String = getGuestCustomerCartId()): Completable {
        return apiService.apolloClient.mutate(DiscardCouponMutation(cartId))
            .rx()
            .flatMap {
                val value = it.value?.removeCouponFromCart
                if (value != null) Single.just(value) else Single.error(ApolloNullException())
            }
            .ignoreElement()
            .handleRequestError(moshi)
    }

    private fun getGuestCustomerCartId(): String {
        // Only GuestCredentials selects the guest cart, and any other credentials type uses the
        // customer cart.
        val isGuest = credentialsGateway.currentCredentials() is GuestCredentials
        // A missing id becomes an empty string rather than an error, so the mutation is still sent
        // with an empty cart id.
        return if (isGuest) guestCartGateway.cartId ?: "" else customerCartGateway.getCartId() ?: ""
    }
}
