/*
 * Wraps Final_price6.invoke as a function object, so a nested object read can build a Final_price6
 * from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Final_price6

internal object WishlistFragmentMinimumPrice3FinalPriceReader : Function1<ResponseReader,
    Final_price6> {
  override fun invoke(reader: ResponseReader): Final_price6 = Final_price6.invoke(reader)
}
