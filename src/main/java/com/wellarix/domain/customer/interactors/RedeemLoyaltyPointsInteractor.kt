/*
 * Exposes loyalty-point redemption on the cart as RxJava Singles by wrapping the repository's
 * suspending apply and remove calls with rxSingle.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single
import com.wellarix.magentographql.entity.LoyaltyApplyPoints
import com.wellarix.magentographql.entity.RemoveLoyaltyPoints
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle
import app.cart2.CartRepository

class RedeemLoyaltyPointsInteractor(private val customerCartGateway: CartRepository) {

    fun applyLoyaltyPoints(value: String): Single<LoyaltyApplyPoints> {
        // The value is parsed before any Single exists, so a non-integer string throws
        // NumberFormatException from this call instead of reaching subscribers.
        val points = value.toInt()
        return rxSingle(EmptyCoroutineContext) { customerCartGateway.applyLoyaltyPoints(points) }
            .flatMap { Single.just(it) }
    }

    fun deletePoints(): Single<RemoveLoyaltyPoints> =
        rxSingle(EmptyCoroutineContext) { customerCartGateway.removeLoyaltyPoints() }
            .flatMap { Single.just(it) }

}
