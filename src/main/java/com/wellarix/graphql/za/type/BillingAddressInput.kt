package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.Input as o_2
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

// Type: INPUT_OBJECT
data class BillingAddressInput (
  val address: o_2<CartAddressInput?> = o_2(null, false),
  val customer_address_id: o_2<Int?> = o_2(null, false),
  val same_as_shipping: o_2<Boolean?> = o_2(null, false),
  val use_for_shipping: o_2<Boolean?> = o_2(null, false)
) : InputType {
  /**
   * Each field is written only when its b flag is set; unset defaults are left out.
   */
  @Suppress("DEPRECATION")
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (address.b) {
        // A null a_2 passes null, not a marshaller.
        writer.l("address", address.a_2?.marshaller())
      }
      if (customer_address_id.b) {
        writer.b("customer_address_id", customer_address_id.a_2)
      }
      if (same_as_shipping.b) {
        writer.p("same_as_shipping", same_as_shipping.a_2)
      }
      if (use_for_shipping.b) {
        writer.p("use_for_shipping", use_for_shipping.a_2)
      }
    }
  }
}
