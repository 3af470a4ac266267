/*
 * Builds a WishlistFragment.Item from a ResponseReader through that type's companion invoke;
 * ItemListItemReader routes list elements through it.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentItemReader : Function1<n, WishlistFragment.Item> {
    override fun invoke(reader: n): WishlistFragment.Item {
        return WishlistFragment.Item.invoke(reader)
    }
}
