/*
 * Writes a list of Bundle_option values item by item through Apollo's ListItemWriter, turning each
 * option into an object through its marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Bundle_option
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

internal object BundleOptionsWriter : Function2<List<Bundle_option?>?, ListItemWriter, Unit> {
  // A null list writes no items at all, and items are written in the list's own order.
  override operator fun invoke(value: List<Bundle_option?>?, listItemWriter: ListItemWriter): Unit {
    // A missing option is written as a null item.
    value?.forEach { it -> (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller()) }
  }
}
