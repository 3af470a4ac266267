package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Goes through ItemReader via a, so both share one Item mapping.
 */
internal object ItemListItemReader : Function1<l_2, WishlistFragment.Item> {
    override fun invoke(reader: l_2): WishlistFragment.Item {
        return reader.a(ItemReader)
    }
}
