package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * FilterMatchTypeInput specifies the filter to use on a request
 *
 * @param match the value to match
 */
data class FilterMatchTypeInput(
  val match: Input<kotlin.Any?> = Input(null, false),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Written only when b is true; an a_2 that is not a String throws ClassCastException.
      if (this@FilterMatchTypeInput.match.b) {
        writer.a("match", this@FilterMatchTypeInput.match.a_2 as kotlin.String?)
      }
    }
  }
}
