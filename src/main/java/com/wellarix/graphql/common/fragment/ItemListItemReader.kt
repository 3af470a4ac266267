package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Goes through WishlistFragmentItemReader via a, so both share one Item mapping.
 */
internal object ItemListItemReader : Function1<l_2, WishlistFragment.Item> {
    override fun invoke(reader: l_2): WishlistFragment.Item {
        return reader.a(WishlistFragmentItemReader)
    }
}
