package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * An input object pairing an option ID with its entered value.
 *
 * @param uid The ID of the option.
 * @param value The value entered for the option.
 */
data class EnteredOptionInput(
  val uid: kotlin.String,
  val `value`: kotlin.String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Both fields are non-null and always written; uid is tagged with CustomType.ID, value is a
      // plain string.
      writer.k("uid", CustomType.ID, this@EnteredOptionInput.uid)
      writer.a("value", this@EnteredOptionInput.value)
    }
  }
}
