/*
 * Writes a list of WishlistFragment.Category1 values into an Apollo list writer, one object per
 * element, each through its own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

internal object ConfigurableProductCategoriesWriter :
    Function2<List<WishlistFragment.Category1?>?, ListItemWriter2, Unit> {
  override fun invoke(list: List<WishlistFragment.Category1?>?, listItemWriter: ListItemWriter2) {
    // Both a null list and an empty one write no elements.
    if (list != null) {
      // A null category passes a null marshaller to writeObject.
      list.forEach { it -> (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller()) }}
  }
}
