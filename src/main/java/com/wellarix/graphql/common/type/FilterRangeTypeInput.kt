/*
 * Serialises a range filter's from and to bounds through an InputFieldMarshaller. Each bound is
 * written only when its b is true, so either end of the range can be left out.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * FilterRangeTypeInput defines fields for the range operator
 *
 * @param from the minimum value
 * @param to the maximum value
 */
data class FilterRangeTypeInput(
  val from: Input<kotlin.Any?> = Input(null, false),
  val to: Input<kotlin.Any?> = Input(null, false),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Both bounds must hold a String or null, because any other value makes the String? cast
      // throw ClassCastException.
      if (this@FilterRangeTypeInput.from.b) {
        writer.a("from", this@FilterRangeTypeInput.from.a_2 as kotlin.String?)
      }
      if (this@FilterRangeTypeInput.to.b) {
        writer.a("to", this@FilterRangeTypeInput.to.a_2 as kotlin.String?)
      }
    }
  }
}
