/*
 * Wraps Final_price2.invoke as a function object, so a nested object read can build a Final_price2
 * from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price2

internal object WishlistFragmentMinimumPrice1FinalPriceReader : Function1<ResponseReader,
    Final_price2> {
  override fun invoke(reader: ResponseReader): Final_price2 = Final_price2.invoke(reader)
}
