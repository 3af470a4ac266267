/*
 * Writes an attribute's code and entity type as a GraphQL input object, sending each field only
 * when its optional wrapper is marked defined, so defaulted fields are left out of the request.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

/**
 * Defines an attribute.
 */
data class AttributeInput(
        /**
         * The attribute code.
         */
        val attribute_code: OptionalInput<String> = OptionalInput(null,false),
        /**
         * The entity type defined with an attribute.
         */
        val entity_type: OptionalInput<String> = OptionalInput(null,false)
) : InputType {
  override fun marshaller(): InputMarshaller = InputMarshaller {
    writer ->
    if(this.attribute_code.defined) writer.writeString("attribute_code", this.attribute_code.value as String?)
    // A field marked defined with a null value is still written, sending an explicit null.
    if(this.entity_type.defined) writer.writeString("entity_type", this.entity_type.value as String?)
  }
}
