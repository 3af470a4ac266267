/*
 * Builds a nullable WishlistFragment.Image2 from a ResponseReader, delegating unchanged to that
 * type's companion invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ImageReader : Function1<n, WishlistFragment.Image2?> {
    override fun invoke(reader: n): WishlistFragment.Image2? {
        return WishlistFragment.Image2.invoke(reader)
    }
}
