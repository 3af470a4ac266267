/*
 * Holds one order address: phone split into prefix and number, plus receiver name.
 */
package com.wellarix.domain.order.models

data class OrderAddress(
  val phone: String,
  val phonePrefix: String,
  val city: String,
  val street: String,
  val postcode: String,
  val receiverFirstName: String,
  val receiverSecondName: String
)
