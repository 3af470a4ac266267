/*
 * Builds a WishlistFragment.Short_description2 from a ResponseReader by delegating straight to
 * that type's companion invoke, adding no logic of its own.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ShortDescriptionReader : Function1<n, WishlistFragment.Short_description2> {
    override fun invoke(reader: n): WishlistFragment.Short_description2 {
        return WishlistFragment.Short_description2.invoke(reader)
    }
}
