/*
 * Stateless singleton that exposes Final_price7.invoke as a (ResponseReader) -> Final_price7
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price7

internal object PriceTier3FinalPriceReader : (ResponseReader) -> Final_price7 {
  override fun invoke(reader: ResponseReader): Final_price7 = Final_price7.invoke(reader)
}
