/*
 * Three on/off flags for SMS, phone and email notifications, held as an immutable value.
 */
package com.wellarix.domain.customer

data class CustomerNotifications(
  val isSmsEnabled: Boolean,
  val isPhoneEnabled: Boolean,
  val isEmailEnabled: Boolean
)
