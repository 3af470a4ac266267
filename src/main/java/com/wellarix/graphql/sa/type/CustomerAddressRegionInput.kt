package com.wellarix.graphql.sa.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.wellarix.graphql.*

/**
 * Defines the customer's state or province.
 */
data class CustomerAddressRegionInput(
  /*

  The state or province name.
   */
  public val region: Input<String> = Input.absent(),
  /*

  The state or province code.
   */
  public val region_code: Input<String> = Input.absent(),
  /*

  The unique ID for a pre-defined state or province.
   */
  public val region_id: Input<Int> = Input.absent(),
) : InputType {
  /**
   * This follows the same rule as the address: each field is written only when defined, so a
   * region may carry any subset of name, code and ID.
   */
  public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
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
