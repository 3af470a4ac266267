/*
 * Reads one Media_gallery2 list element by handing MediaGalleryReader to the list-item reader's a,
 * so elements share the single-object mapping.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object MediaGalleryListItemReader : Function1<l_2, WishlistFragment.Media_gallery2> {
    override fun invoke(reader: l_2): WishlistFragment.Media_gallery2 {
        return reader.a(MediaGalleryReader)
    }
}
