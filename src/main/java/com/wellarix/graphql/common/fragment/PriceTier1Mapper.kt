/*
 * Adapts WishlistFragment.Price_tier1 to Apollo's ResponseFieldMapper; map only forwards the
 * reader to Price_tier1.invoke and keeps no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_tier1

class PriceTier1Mapper : ResponseFieldMapper<Price_tier1> {
  override fun map(responseReader: ResponseReader): Price_tier1 =
      Price_tier1.invoke(responseReader)
}
