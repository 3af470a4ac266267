/*
 * Converts one list element into a `WishlistFragment.Price_tier` by reading it as a nested object
 * and passing that reader to the factory.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object WishlistFragmentPriceTierItemReader : Function1<ListItemReader, WishlistFragment.Price_tier> {
    // The element-scoped reader from `readObject` is what the factory receives.
    override fun invoke(reader: ListItemReader): WishlistFragment.Price_tier =
        reader.readObject { WishlistFragment.Price_tier.invoke(it) }
            
}
