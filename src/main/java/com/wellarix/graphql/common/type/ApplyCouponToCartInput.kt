package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

/**
 * Defines the coupon to apply to the cart.
 */
data class ApplyCouponToCartInput(
        /**
         * The ID that identifies the cart.
         */
        val cart_id: String,
        /**
         * Required field. The string that identifies the coupon code.
         */
        val coupon_code: String
) : InputType {
  /**
   * Both fields are required, so they are always written under the same names as the properties.
   */
  override fun marshaller(): InputMarshaller = InputMarshaller {
    writer ->
    writer.writeString("cart_id", cart_id)
    writer.writeString("coupon_code", coupon_code)
  }
}
