/*
 * Serializes a custom address attribute as a code and value pair, writing both required strings to
 * the supplied writer on every marshal.
 */
package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

// Type: INPUT_OBJECT
data class CustomerAddressAttributeInput (
  val attribute_code: String,
  val value: String
) : InputType {
  @Suppress("DEPRECATION")
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Neither field is guarded because both are non-null Strings.
      writer.a("attribute_code", attribute_code)
      writer.a("value", value)
    }
  }
}
