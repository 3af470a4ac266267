/*
 * Wraps Final_price4.invoke as a function object, so a nested object read can build a Final_price4
 * from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price4

internal object WishlistFragmentMinimumPrice2FinalPriceReader : Function1<ResponseReader,
    Final_price4> {
  override fun invoke(reader: ResponseReader): Final_price4 = Final_price4.invoke(reader)
}
