/*
 * Writes a list of `Media_gallery1` entries into an Apollo list item writer, emitting one object
 * per element through that element's marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

object MediaGalleryListWriter : Function2<List<WishlistFragment.Media_gallery1?>?, ListItemWriter2, Unit> {
    override fun invoke(list: List<WishlistFragment.Media_gallery1?>?, listItemWriter: ListItemWriter2) {
      // A null list writes nothing; each null element still calls `writeObject`, with a null
      // marshaller.
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
}
