/*
 * Maps each customer info emission to its order list, so subscribers get a fresh list on every
 * change.
 */
package com.wellarix.domain.order

import io.reactivex.Observable as n

import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.order.models.OrderInfo

class AllOrdersInteractor(private val customerInfoGateway: CustomerInfoGateway) {
  fun execute(): n<List<OrderInfo>> {
    return customerInfoGateway.infoChanges().map { it.orders }
  }
}
