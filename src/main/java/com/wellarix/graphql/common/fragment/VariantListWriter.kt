/*
 * Writes a list of variants into an Apollo list item writer, one object entry per element, each
 * written by its own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

object VariantListWriter : Function2<List<WishlistFragment.Variant?>?, ListItemWriter2, Unit> {
    override fun invoke(list: List<WishlistFragment.Variant?>?, listItemWriter: ListItemWriter2) {
      // A null list writes nothing; each null element still calls `writeObject`, with null.
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
}
