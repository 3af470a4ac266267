/*
 * Holds a cart's billing-address choice as a GraphQL input object. marshaller() returns a new
 * marshaller that checks each of the four Input fields and writes it under its schema name only
 * when its b is true, taking the value from a_2.
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class BillingAddressInput(
    val address: Input<CartAddressInput?> = Input(null, false),
    val customer_address_id: Input<Int?> = Input(null, false),
    val same_as_shipping: Input<Boolean?> = Input(null, false),
    val use_for_shipping: Input<Boolean?> = Input(null, false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only fields that were explicitly set are written
      if (address.b) {
        // The nested address is passed as its own marshaller, so CartAddressInput writes its
        // fields inside this one. A null a_2 gives null here instead.
        writer.l("address", address.a_2?.marshaller())
      }
      if (customer_address_id.b) {
        // The writer method depends on the field's type: the int goes through b, and both boolean
        // flags go through p.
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
