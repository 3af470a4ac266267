/*
 * Holds three optional region values for a customer address and writes them into a GraphQL request
 * through an Apollo input marshaller. Each field's defined flag, false by default, decides whether
 * it is written, so an unset field is left out while one set to null passes null to the writer.
 */
package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

data class CustomerAddressRegionInput (
  val region: OptionalInput<String> = OptionalInput(null, false),
  val region_code: OptionalInput<String> = OptionalInput(null, false),
  val region_id: OptionalInput<Int> = OptionalInput(null, false)
) : InputType {
  // Writes only the fields that were explicitly set.
  override fun marshaller(): InputMarshaller = object : InputMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (region.defined) {
        writer.writeString("region",region.value)
      }
      if (region_code.defined) {
        writer.writeString("region_code",region_code.value)
      }
      if (region_id.defined) {
        // region_id is written as an Int, unlike the two string fields.
        writer.writeInt("region_id",region_id.value)
      }
    }
  }
}
