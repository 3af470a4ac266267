/*
 * Wraps one value sent under the otp_value JSON key.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as i_2

data class Processing(
  @i_2(name = "otp_value")
  val otpValue: String,
)
