/*
 * Fetches profile data first, then looks up one order by its number; the profile value is
 * discarded, and a profile error skips the lookup.
 */
package com.wellarix.domain.order

import io.reactivex.Single as a0_2

import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.order.models.OrderInfo

class OrderInfoByNumberInteractor(private val customerInfoGateway: CustomerInfoGateway) {
  fun execute(orderNumber: String): a0_2<OrderInfo> {
    return customerInfoGateway.profileData()
      .flatMap { customerInfoGateway.orderByNumber(orderNumber) }
  }
}
