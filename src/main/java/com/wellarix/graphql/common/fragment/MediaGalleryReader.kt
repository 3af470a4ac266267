/*
 * Builds a WishlistFragment.Media_gallery2 from a ResponseReader by delegating to its companion
 * invoke; MediaGalleryListItemReader uses it for each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object MediaGalleryReader : Function1<n, WishlistFragment.Media_gallery2> {
    override fun invoke(reader: n): WishlistFragment.Media_gallery2 {
        return WishlistFragment.Media_gallery2.invoke(reader)
    }
}
