/*
 * Builds a WishlistFragment.Description2 from a ResponseReader by delegating straight to that
 * type's companion invoke, adding no logic.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object DescriptionReader : Function1<n, WishlistFragment.Description2> {
    override fun invoke(reader: n): WishlistFragment.Description2 {
        return WishlistFragment.Description2.invoke(reader)
    }
}
