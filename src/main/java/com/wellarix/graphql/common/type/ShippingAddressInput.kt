/*
 * Holds the optional fields of a shipping address input and turns them into writer calls for an
 * Apollo GraphQL request. Each field is wrapped in Input, whose defined flag tells an omitted
 * field apart from one set to null. The marshaller writes only defined fields, so a default
 * instance writes nothing.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class ShippingAddressInput(
        /**
         * Shipping address
         */
        val address: OptionalInput<CartAddressInput?> = OptionalInput(null, false),
        /**
         * ID of stored address
         */
        val customer_address_id: OptionalInput<Int?> = OptionalInput(null, false),
        /**
         * Text customer has added to the order shipping
         */
        val customer_notes: OptionalInput<String?> = OptionalInput(null, false)
) : InputType {
  override fun marshaller(): InputMarshaller = object : InputMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (address.defined) {
        // A defined address whose value is null passes a null marshaller here rather than skipping
        // the key.
        writer.writeObject("address", address.value?.marshaller())
      }
      if (customer_address_id.defined) {
        writer.writeInt("customer_address_id", customer_address_id.value)
      }
      if (customer_notes.defined) {
        writer.writeString("customer_notes", customer_notes.value)
      }
    }
  }
}
