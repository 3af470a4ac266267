package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

/**
 * Defines a bundle product's options.
 */
data class BundleOptionInput(
        /**
         * Required. The option ID.
         */
        val id: Int,
        /**
         * Required. The number of selected items.
         */
        val quantity: Double,
        /**
         * Required. The values identifying the selected options.
         */
        val `value`: List<String>
) : InputType {
  override fun marshaller(): InputMarshaller = InputMarshaller {
    writer ->
    writer.writeInt("id", id)
    writer.writeDouble("quantity", quantity)
    // Each entry is written as one string item, keeping the list's order.
    writer.writeList("value") { listItemWriter ->
      `value`.forEach { listItemWriter.writeString(it) }
    }
  }
}
