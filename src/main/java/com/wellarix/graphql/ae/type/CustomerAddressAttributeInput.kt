/*
 * Carries one attribute code and value pair as a GraphQL input object. Neither field is optional,
 * so its marshaller always writes both strings through a, attribute_code first.
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class CustomerAddressAttributeInput(
    val attribute_code: String,
    val value: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.a("attribute_code", attribute_code)
      writer.a("value", value)
    }
  }
}
