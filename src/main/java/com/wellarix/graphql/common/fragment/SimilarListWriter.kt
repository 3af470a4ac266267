/*
 * Writes a list of `Similar1` values into an Apollo list item writer, emitting one object per
 * element via that element's marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

object SimilarListWriter : Function2<List<WishlistFragment.Similar1?>?, ListItemWriter2, Unit> {
    override fun invoke(list: List<WishlistFragment.Similar1?>?, listItemWriter: ListItemWriter2) {
      // A null list writes nothing; a null element still calls `writeObject`, with a null
      // argument.
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
}
