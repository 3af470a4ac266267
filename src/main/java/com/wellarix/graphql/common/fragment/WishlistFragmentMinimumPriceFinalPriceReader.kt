/*
 * Wraps Final_price.invoke as a function object, so a nested object read can build a Final_price
 * from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price

internal object WishlistFragmentMinimumPriceFinalPriceReader : Function1<ResponseReader,
    Final_price> {
  override fun invoke(reader: ResponseReader): Final_price = Final_price.invoke(reader)
}
