/*
 * Holds the input fields for one wishlist item and writes them to an Apollo input writer. The
 * marshaller checks each Input wrapper's defined flag and writes only those fields, so omitted
 * fields never appear in the output. The two list fields go through anonymous list writers that
 * emit elements in list order. Elements of entered_options are written as nested objects through
 * their own marshallers, and elements of selected_options are written as the ID custom scalar.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter as InputListWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.wellarix.graphql.*

data class WishlistItemInput(
        val entered_options: OptionalInput<List<EnteredOptionInput?>?> = OptionalInput(null, false),
        /**
         * The sku of a product having children. Used when sku represents a child product
         */
        val parent_sku: OptionalInput<String?> = OptionalInput(null, false),
        /**
         * The quantity of the wishlist item.
         */
        val quantity: OptionalInput<Double?> = OptionalInput(null, false),
        val selected_options: OptionalInput<List<String?>?> = OptionalInput(null, false),
        /**
         * The product sku or sku of a child product
         */
        val sku: OptionalInput<String?> = OptionalInput(null, false)
) : InputType {
  override fun marshaller(): InputMarshaller = object : InputMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (entered_options.defined) {
        // The safe call hands writeList a null list writer when the list is defined but null,
        // while an empty list gives a writer that emits no items.
        writer.writeList("entered_options", entered_options.value?.let {
          object : InputListWriter {
            override fun write(listItemWriter: ListItemWriter) {
              it.forEach {
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
      if (parent_sku.defined) {
        writer.writeString("parent_sku", parent_sku.value)
      }
      if (quantity.defined) {
        writer.writeDouble("quantity", quantity.value)
      }
      if (selected_options.defined) {
        writer.writeList("selected_options", selected_options.value?.let {
          object : InputListWriter {
            override fun write(listItemWriter: ListItemWriter) {
              it.forEach {
                // Options are written through CustomType.ID rather than writeString, so each value
                // is encoded as the ID scalar.
                listItemWriter.writeCustom(CustomType.ID, it)
              }
            }
          }
        })
      }
      if (sku.defined) {
        writer.writeString("sku", sku.value)
      }
    }
  }
}
