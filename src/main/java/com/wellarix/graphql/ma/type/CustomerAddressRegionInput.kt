package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class CustomerAddressRegionInput(
    val region: Input<String?> = Input(null, false),
    val region_code: Input<String?> = Input(null, false),
    val region_id: Input<Int?> = Input(null, false)
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // A default Input(null, false) leaves the key out; with b true and a null a_2, the key is
      // still written, carrying null.
      if (region.b) {
        writer.a("region", region.a_2)
      }
      if (region_code.b) {
        writer.a("region_code", region_code.a_2)
      }
      if (region_id.b) {
        writer.b("region_id", region_id.a_2)
      }
    }
  }
}
