/*
 * Adapts WishlistFragment.Price_range3 to Apollo's ResponseFieldMapper; map only forwards the
 * reader to Price_range3.invoke and keeps no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_range3

class PriceRange3Mapper : ResponseFieldMapper<Price_range3> {
  override fun map(responseReader: ResponseReader): Price_range3 =
      Price_range3.invoke(responseReader)
}
