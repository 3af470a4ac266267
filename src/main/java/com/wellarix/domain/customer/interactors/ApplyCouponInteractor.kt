/*
 * Applies a coupon and then refreshes the cart.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable as b_2

import com.wellarix.data.gateway.CouponGateway
import com.wellarix.domain.cart.interactors.RefreshCartInteractor

data class ApplyCouponInteractor(
        private val couponGateway: CouponGateway,
        private val refreshCartInteractor: RefreshCartInteractor
) {
    /**
     * andThen subscribes to the cart refresh only after applyCoupon completes; if applying fails,
     * the refresh never runs and that error is passed on.
     */
    fun execute(coupon: String): b_2 =
            couponGateway.applyCoupon(coupon)
                    .andThen(refreshCartInteractor.execute())
}
