package com.wellarix.graphql.common.fragment

import app.response.api.ListItemReader

/**
 * Each list item is opened as a nested object before Media_gallery.invoke.
 */
object MediaGalleryReader : Function1<ListItemReader, WishlistFragment.Media_gallery> {
    override fun invoke(reader: ListItemReader): WishlistFragment.Media_gallery =
        reader.readObject { WishlistFragment.Media_gallery.invoke(it) }
            
}
