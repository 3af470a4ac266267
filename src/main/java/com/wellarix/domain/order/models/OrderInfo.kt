package com.wellarix.domain.order.models

import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.payment.models.PaymentMethod

import java.util.Date

/**
 * Only createdAt, pointsUsed and pointsEarned may be null; every other field must always be
 * present.
 */
data class OrderInfo(
  val orderId: String,
  val orderNumber: String,
  val shippingMethodTitle: String,
  val createdAt: Date?,
  val totalPrice: Float,
  val billingAddress: OrderAddress,
  val shippingAddress: OrderAddress,
  val status: String,
  val totals: CartTotals,
  val payment: PaymentMethod,
  val items: List<OrderInfoProduct>,
  val pointsUsed: Int?,
  val pointsEarned: Int?
)
