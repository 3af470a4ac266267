/*
 * Builds a WishlistFragment.Price_tier1 from a response reader through its invoke factory;
 * PriceTierItemReader applies it per list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentPriceTier1Reader : Function1<ResponseReader, WishlistFragment.Price_tier1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Price_tier1 {
    return WishlistFragment.Price_tier1.invoke(reader)
  }
}
