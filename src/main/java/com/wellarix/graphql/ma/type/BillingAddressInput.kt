/*
 * Builds the billing address input for a GraphQL request. Each of the four fields defaults to
 * Input(null, false) and is passed to the writer only when its b flag is true, so unset fields are
 * left out. The nested address delegates to CartAddressInput's own marshaller.
 */
package com.wellarix.graphql.ma.type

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
      if (address.b) {
        // If a_2 is null while b is true, the ?. call passes a null marshaller under "address"
        // instead of skipping the key.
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
