/*
 * Writes each Option of a list through a ListItemWriter using that option's marshaller. A null
 * list writes nothing, and a null element passes null to writeObject.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.wellarix.graphql.common.fragment.WishlistFragment.Option

internal object WishlistFragmentItemMarshaller : Function2<List<Option?>?, ListItemWriter, Unit> {
  override fun invoke(value: List<Option?>?, listItemWriter: ListItemWriter) {
    value?.forEach { it: Option? ->
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
