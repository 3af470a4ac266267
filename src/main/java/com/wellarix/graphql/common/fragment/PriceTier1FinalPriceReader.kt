/*
 * Stateless singleton that exposes Final_price3.invoke as a (ResponseReader) -> Final_price3
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price3

internal object PriceTier1FinalPriceReader : (ResponseReader) -> Final_price3 {
  override fun invoke(reader: ResponseReader): Final_price3 = Final_price3.invoke(reader)
}
