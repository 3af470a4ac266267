/*
 * Holds the optional region, region code and region id of a customer address and writes them as a
 * GraphQL input object through Apollo's field writer. Each property records whether it was set.
 * Only set properties are written, so a value set to null still goes out.
 */
package com.wellarix.graphql.kw.type

import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class CustomerAddressRegionInput(
  val region: OptionalInput<String?> = OptionalInput(null, false),
  val region_code: OptionalInput<String?> = OptionalInput(null, false),
  val region_id: OptionalInput<Int?> = OptionalInput(null, false)
) : InputType {
  // Each call returns a new marshaller that reads the immutable properties, so it can be used
  // repeatedly.
  override fun marshaller(): InputMarshaller = object : InputMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (region.defined) {
        writer.writeString("region", region.value)
      }
      if (region_code.defined) {
        writer.writeString("region_code", region_code.value)
      }
      if (region_id.defined) {
        writer.writeInt("region_id", region_id.value)
      }
    }
  }

}
