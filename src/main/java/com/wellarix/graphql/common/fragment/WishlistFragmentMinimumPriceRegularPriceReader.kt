/*
 * Wraps Regular_price.invoke as a function object, so a nested object read can build a
 * Regular_price value from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Regular_price

internal object WishlistFragmentMinimumPriceRegularPriceReader : Function1<ResponseReader,
    Regular_price> {
  override fun invoke(reader: ResponseReader): Regular_price = Regular_price.invoke(reader)
}
