/*
 * Writes a list of configurable options into an Apollo list item writer, one object entry per
 * element, using each element's own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

object ConfigurableOptionListWriter : Function2<List<WishlistFragment.Configurable_option?>?, ListItemWriter2, Unit> {
    override fun invoke(list: List<WishlistFragment.Configurable_option?>?, listItemWriter: ListItemWriter2) {
      // A null list writes nothing; a null element still produces a call, with null passed to
      // `writeObject`.
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
}
