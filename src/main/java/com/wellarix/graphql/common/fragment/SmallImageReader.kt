/*
 * Builds a WishlistFragment.Small_image2 from a ResponseReader by delegating directly to that
 * type's companion invoke, with no extra logic.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object SmallImageReader : Function1<n, WishlistFragment.Small_image2> {
    override fun invoke(reader: n): WishlistFragment.Small_image2 {
        return WishlistFragment.Small_image2.invoke(reader)
    }
}
