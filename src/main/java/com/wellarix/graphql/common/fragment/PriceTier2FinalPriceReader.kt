/*
 * Stateless singleton that exposes Final_price5.invoke as a (ResponseReader) -> Final_price5
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price5

internal object PriceTier2FinalPriceReader : (ResponseReader) -> Final_price5 {
  override fun invoke(reader: ResponseReader): Final_price5 = Final_price5.invoke(reader)
}
