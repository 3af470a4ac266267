/*
 * Stateless singleton that exposes Minimum_price.invoke as a (ResponseReader) -> Minimum_price
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price

internal object PriceRangeMinimumPriceReader : (ResponseReader) -> Minimum_price {
  override fun invoke(reader: ResponseReader): Minimum_price = Minimum_price.invoke(reader)
}
