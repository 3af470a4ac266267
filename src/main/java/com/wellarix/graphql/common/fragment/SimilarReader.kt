/*
 * Builds a WishlistFragment.Similar2 from a ResponseReader through that type's companion invoke;
 * SimilarListItemReader uses it for each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object SimilarReader : Function1<n, WishlistFragment.Similar2> {
    override fun invoke(reader: n): WishlistFragment.Similar2 {
        return WishlistFragment.Similar2.invoke(reader)
    }
}
