/*
 * Serializes a list of Attribute values into a response list writer, writing each element as an
 * object through its own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

object VariantAttributesWriter : (List<CartItemFragment.Attribute>?, ListItemWriter2) -> Unit {
  override fun invoke(value: List<CartItemFragment.Attribute>?, listItemWriter: ListItemWriter2) {
    // A null list writes nothing, and a non-null list is written in its original element order.
    value?.forEach {
      (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller())
    }
  }
}
