package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

/**
 * Reads one list element through WishlistFragmentPriceTier1Reader; the result may be null.
 */
internal object PriceTierItemReader : Function1<ListItemReader, WishlistFragment.Price_tier1?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Price_tier1? = reader.readObject(WishlistFragmentPriceTier1Reader)
}
