/*
 * Bundles an address's optional region fields into a GraphQL input object that Apollo serializes
 * through its marshaller.
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CustomerAddressRegionInput(
  val region: Input<String> = Input.absent(),
  val region_code: Input<String> = Input.absent(),
  val region_id: Input<Int> = Input.absent()
) : InputType {
  /**
   * Fields left at Input.absent() are not defined, so their keys are left out entirely; a defined
   * field holding null is still written.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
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
