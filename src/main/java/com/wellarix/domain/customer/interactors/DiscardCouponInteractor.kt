/*
 * Discards the applied coupon through the coupon gateway, then refreshes the cart so it shows the
 * removal.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.CouponGateway
import com.wellarix.domain.cart.interactors.RefreshCartInteractor

data class DiscardCouponInteractor(
        private val couponGateway: CouponGateway,
        private val refreshCartInteractor: RefreshCartInteractor
) {

    fun execute(): Completable {
        // The cart refresh is subscribed only after the discard completes, so a failed discard
        // leaves the cart unrefreshed.
        return couponGateway.discardCoupon()
                .andThen(refreshCartInteractor.execute())
    }
}
