/*
 * Stateless singleton that exposes Minimum_price2.invoke as a (ResponseReader) -> Minimum_price2
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price2

internal object PriceRange2MinimumPriceReader : (ResponseReader) -> Minimum_price2 {
  override fun invoke(reader: ResponseReader): Minimum_price2 = Minimum_price2.invoke(reader)
}
