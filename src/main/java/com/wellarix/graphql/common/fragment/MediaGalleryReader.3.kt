/*
 * Reads one list element as a nested object and builds a `WishlistFragment.Media_gallery` from it,
 * for use when reading list fields.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object WishlistFragmentMediaGalleryItemReader : Function1<ListItemReader, WishlistFragment.Media_gallery> {
    // `readObject` gives the factory a reader scoped to that element alone.
    override fun invoke(reader: ListItemReader): WishlistFragment.Media_gallery =
        reader.readObject { WishlistFragment.Media_gallery.invoke(it) }
            
}
