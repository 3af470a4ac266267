/*
 * Resets checkout by returning the order gateway's Completable as is, with no added work or error
 * handling.
 */
package com.wellarix.domain.ordercomplete

import io.reactivex.Completable as b_2
import com.wellarix.data.gateway.OrderGateway

class ResetCheckoutInteractor(private val orderGateway: OrderGateway) {
    fun execute(): b_2 = orderGateway.resetCheckout()
}
