/*
 * Adapts WishlistFragment.Price_range2 to Apollo's ResponseFieldMapper; map only forwards the
 * reader to Price_range2.invoke and keeps no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_range2

class PriceRange2Mapper : ResponseFieldMapper<Price_range2> {
  override fun map(responseReader: ResponseReader): Price_range2 =
      Price_range2.invoke(responseReader)
}
