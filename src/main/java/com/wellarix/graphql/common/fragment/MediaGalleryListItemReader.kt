package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Goes through MediaGalleryReader via a, so both share one mapping.
 */
internal object MediaGalleryListItemReader : Function1<l_2, WishlistFragment.Media_gallery2> {
    override fun invoke(reader: l_2): WishlistFragment.Media_gallery2 {
        return reader.a(MediaGalleryReader)
    }
}
