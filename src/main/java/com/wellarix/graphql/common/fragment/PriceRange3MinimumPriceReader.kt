/*
 * Stateless singleton that exposes Minimum_price3.invoke as a (ResponseReader) -> Minimum_price3
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price3

internal object PriceRange3MinimumPriceReader : (ResponseReader) -> Minimum_price3 {
  override fun invoke(reader: ResponseReader): Minimum_price3 = Minimum_price3.invoke(reader)
}
