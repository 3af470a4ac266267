/*
 * Wraps Regular_price2.invoke as a function object, so a nested object read can build a
 * Regular_price2 value from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Regular_price2

internal object WishlistFragmentMinimumPrice2RegularPriceReader : Function1<ResponseReader,
    Regular_price2> {
  override fun invoke(reader: ResponseReader): Regular_price2 = Regular_price2.invoke(reader)
}
