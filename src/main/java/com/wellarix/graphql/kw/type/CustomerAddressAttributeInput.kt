package com.wellarix.graphql.kw.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * Contains attributes for adding or updating customer address attributes
 *
 * property attribute_code
 * The unique identifier for an attribute code
 *
 * property value
 * The attribute value
 */
data class CustomerAddressAttributeInput(
  val attribute_code: String,
  val value: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Both fields are required non-null values, so both are always written with no b check.
      writer.a("attribute_code", attribute_code)
      writer.a("value", value)
    }
  }
}
