package com.wellarix.graphql.kw.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * Contains details for setting a billing address
 *
 * property address
 * Defines the billing address
 *
 * property customer_address_id
 * An ID from the customer's address book
 *
 * property same_as_shipping
 * Indicates whether the billing address should be treated as the shipping address as well
 *
 * property use_for_shipping
 * Indicates whether the billing address should be used as the shipping address
 */
data class BillingAddressInput(
  val address: Input<CartAddressInput?> = Input(null, false),
  val customer_address_id: Input<Int?> = Input(null, false),
  val same_as_shipping: Input<Boolean?> = Input(null, false),
  val use_for_shipping: Input<Boolean?> = Input(null, false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Each field is written only when its b flag is set, so the default Input(null, false) leaves
      // the key out.
      if (address.b) {
        // If b is set but a_2 is null, null is passed here, because marshaller() is reached
        // through a safe call.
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
