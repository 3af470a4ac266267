/*
 * Wraps Regular_price1.invoke as a function object, so a nested object read can build a
 * Regular_price1 value from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Regular_price1

internal object WishlistFragmentMinimumPrice1RegularPriceReader : Function1<ResponseReader,
    Regular_price1> {
  override fun invoke(reader: ResponseReader): Regular_price1 = Regular_price1.invoke(reader)
}
