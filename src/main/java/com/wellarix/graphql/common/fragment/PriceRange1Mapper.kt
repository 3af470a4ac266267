/*
 * Adapts WishlistFragment.Price_range1 to Apollo's ResponseFieldMapper; map only forwards the
 * reader to Price_range1.invoke and keeps no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_range1

class PriceRange1Mapper : ResponseFieldMapper<Price_range1> {
  override fun map(responseReader: ResponseReader): Price_range1 =
      Price_range1.invoke(responseReader)
}
