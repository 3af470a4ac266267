/*
 * Stateless singleton that exposes Minimum_price1.invoke as a (ResponseReader) -> Minimum_price1
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price1

internal object PriceRange1MinimumPriceReader : (ResponseReader) -> Minimum_price1 {
  override fun invoke(reader: ResponseReader): Minimum_price1 = Minimum_price1.invoke(reader)
}
