/*
 * Reads one Price_tier2 list element by handing PriceTierReader to the list-item reader's a,
 * reusing the single-object mapping for every element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object PriceTierListItemReader : Function1<l_2, WishlistFragment.Price_tier2> {
    override fun invoke(reader: l_2): WishlistFragment.Price_tier2 {
        return reader.a(PriceTierReader)
    }
}
