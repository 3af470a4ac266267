/*
 * Builds one customer address attribute as a code and value pair for a GraphQL request. Both
 * strings are required and written on every call, with no way to leave either out.
 */
package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class CustomerAddressAttributeInput(
  /**
   * Attribute code
   */
  val attribute_code: String,
  /**
   * Attribute value
   */
  val `value`: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.a("attribute_code", attribute_code)
      // The backticked property is written under the plain key "value".
      writer.a("value", `value`)
    }
  }
}
