/*
 * Builds a WishlistFragment.Category2 from a ResponseReader by delegating to that type's companion
 * invoke; CategoryListItemReader reuses it.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CategoryReader : Function1<n, WishlistFragment.Category2> {
    override fun invoke(reader: n): WishlistFragment.Category2 {
        return WishlistFragment.Category2.invoke(reader)
    }
}
