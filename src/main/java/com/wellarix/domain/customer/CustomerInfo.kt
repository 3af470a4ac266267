/*
 * Holds one customer's identity, contact details, addresses, consent flags, notification settings,
 * orders and wishlist items as a single immutable value.
 */
package com.wellarix.domain.customer

import com.wellarix.domain.order.models.OrderInfo
import com.wellarix.magentographql.entity.Wishlist

/**
 * Only phonePrefix, accountType, taxvat and company are nullable; wishlist entries reuse the
 * GraphQL entity's item type.
 */
data class CustomerInfo(
  val id: Int,
  val groupId: Int,
  val customerId: Long,
  val email: String,
  val firstName: String,
  val lastName: String,
  val phone: String,
  val phonePrefix: String?,
  val accountType: AccountType?,
  val taxvat: String?,
  val addresses: List<CustomerAddress>,
  val subscribedSms: Boolean,
  val subscribedPhone: Boolean,
  val subscribedEmail: Boolean,
  val company: String?,
  val customerNotifications: CustomerNotifications,
  val createdAt: String,
  val orders: List<OrderInfo>,
  val wishlist: List<Wishlist.Item>
)
