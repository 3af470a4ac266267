/*
 * Wraps Regular_price3.invoke as a function object, so a nested object read can build a
 * Regular_price3 value from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Regular_price3

internal object WishlistFragmentMinimumPrice3RegularPriceReader : Function1<ResponseReader,
    Regular_price3> {
  override fun invoke(reader: ResponseReader): Regular_price3 = Regular_price3.invoke(reader)
}
