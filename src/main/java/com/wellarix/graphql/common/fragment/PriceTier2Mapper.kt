/*
 * Adapts WishlistFragment.Price_tier2 to Apollo's ResponseFieldMapper; map only forwards the
 * reader to Price_tier2.invoke and keeps no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_tier2

class PriceTier2Mapper : ResponseFieldMapper<Price_tier2> {
  override fun map(responseReader: ResponseReader): Price_tier2 =
      Price_tier2.invoke(responseReader)
}
