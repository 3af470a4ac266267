/*
 * Stateless singleton that exposes Final_price1.invoke as a (ResponseReader) -> Final_price1
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price1

internal object PriceTierFinalPriceReader : (ResponseReader) -> Final_price1 {
  override fun invoke(reader: ResponseReader): Final_price1 = Final_price1.invoke(reader)
}
