/*
 * Builds a WishlistFragment.Thumbnail2 from a ResponseReader by delegating directly to that type's
 * companion invoke, with no extra logic.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ThumbnailReader : Function1<n, WishlistFragment.Thumbnail2> {
    override fun invoke(reader: n): WishlistFragment.Thumbnail2 {
        return WishlistFragment.Thumbnail2.invoke(reader)
    }
}
