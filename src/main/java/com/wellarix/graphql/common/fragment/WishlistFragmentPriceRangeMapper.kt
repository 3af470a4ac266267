/*
 * Adapts Price_range.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Price_range from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_range

class WishlistFragmentPriceRangeMapper() : ResponseFieldMapper<Price_range> {
  public override fun map(responseReader: ResponseReader): Price_range =
      Price_range.invoke(responseReader)
}
