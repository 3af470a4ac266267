package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

/**
 * Reads one list element through PriceTierReader; the result may be null.
 */
internal object PriceTierItemReader : Function1<ListItemReader, WishlistFragment.Price_tier1?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Price_tier1? = reader.readObject { WishlistFragment.Price_tier1.invoke(it) }
}
