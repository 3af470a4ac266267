/*
 * Adapts Minimum_price.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Minimum_price from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price

class WishlistFragmentMinimumPriceMapper() : ResponseFieldMapper<Minimum_price> {
  public override fun map(responseReader: ResponseReader): Minimum_price =
      Minimum_price.invoke(responseReader)
}
