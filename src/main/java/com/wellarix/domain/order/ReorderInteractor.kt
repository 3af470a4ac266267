/*
 * Asks the order gateway to reorder by order number and emits the string it returns.
 */
package com.wellarix.domain.order

import io.reactivex.Single as a0_2

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.whenAccessTokenError

class ReorderInteractor(
  private val orderGateway: OrderGateway,
  private val refreshTokenInteractor: RefreshTokenInteractor
) {
  fun execute(orderNumber: String): a0_2<String> =
    orderGateway.reorderOrder(orderNumber)
      .retryWhen {
        // retryWhen resubscribes to reorderOrder each time this handler's stream emits, and fails
        // once that stream errors.
        it.whenAccessTokenError(refreshTokenInteractor)
      }
}
