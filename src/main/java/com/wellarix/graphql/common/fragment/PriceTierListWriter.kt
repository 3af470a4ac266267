/*
 * Writes a list of `Price_tier1` values into an Apollo list item writer, one object entry per
 * element, each produced by its own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

object PriceTierListWriter : Function2<List<WishlistFragment.Price_tier1?>?, ListItemWriter2, Unit> {
    override fun invoke(list: List<WishlistFragment.Price_tier1?>?, listItemWriter: ListItemWriter2) {
      // A null list is skipped entirely; a null element still calls `writeObject`, with null.
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
}
