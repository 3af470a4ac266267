/*
 * Writes a list of WishlistFragment.Item values into an Apollo list writer, one object per
 * element, using each item's marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

internal object BundleProductItemsWriter : Function2<List<WishlistFragment.Item?>?, ListItemWriter2, Unit> {
  override fun invoke(list: List<WishlistFragment.Item?>?, listItemWriter: ListItemWriter2) {
    // A null list writes no elements, and neither does an empty one.
    if (list != null) {
      // A null element passes a null marshaller to writeObject.
      list.forEach { it -> (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller()) }}
  }
}
