package com.wellarix.data.gateway

import app.cart2.CartRepository2
import com.squareup.moshi.Moshi
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.SetGuestEmailOnCartMutation
import io.reactivex.Completable

/**
 * What the guest checkout tells the backend about the guest: the e-mail on the guest cart
 * (Apollo SetGuestEmailOnCart, `setGuestEmailOnCart`).
 */
class GuestInfoGateway(
    private val apiService: ApiService,
    private val guestCartGateway: CartRepository2,
    private val moshi: Moshi
) {

    /**
     * Sets the e-mail on the current guest cart; fails without a request when there is no guest
     * cart id.
     */
    fun setEmailOnCart(email: String): Completable {
        val cartId = guestCartGateway.cartId
            ?: return Completable.error(Throwable("cartId is missing"))
        return apiService.apolloClient
            .mutate(SetGuestEmailOnCartMutation(cartId, email))
            .rx()
            .ignoreElement()
            .handleRequestError(moshi)
    }
}
