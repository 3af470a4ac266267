/*
 * Serialises an equality filter, made of a single value and a list, through an
 * InputFieldMarshaller. Each field is written only when its b is true, and the property in_ goes
 * out under the GraphQL name "in".
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter as d_2
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2
import com.wellarix.graphql.*

/**
 * FilterEqualTypeInput defines fields for the equality operator
 *
 * @param eq is used for full match
 * @param in_ is an array of values that are matched fully
 */
data class FilterEqualTypeInput(
  val eq: Input<kotlin.Any?> = Input(null, false),
  val in_: Input<kotlin.Any?> = Input(null, false),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: f_2) {
      // Although eq is typed Any?, it must hold a String or null here, or this cast throws
      // ClassCastException.
      if (this@FilterEqualTypeInput.eq.b) {
        writer.a("eq", this@FilterEqualTypeInput.eq.a_2 as kotlin.String?)
      }
      if (this@FilterEqualTypeInput.in_.b) {
        // A null list skips the let block and passes null to g. Otherwise the items are written in
        // list order, so an empty list produces a writer with no items.
        val values = this@FilterEqualTypeInput.in_.a_2 as kotlin.collections.List<kotlin.String>?
        writer.g("in", values?.let { value ->
          object : e_2 {
            override fun write(listItemWriter: d_2) {
              value.forEach { item -> listItemWriter.c(item) }
            }
          }
        })
      }
    }
  }
}
