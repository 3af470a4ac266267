/*
 * Adapts WishlistFragment.Price_tier3 to Apollo's ResponseFieldMapper; map only forwards the
 * reader to Price_tier3.invoke and keeps no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_tier3

class PriceTier3Mapper : ResponseFieldMapper<Price_tier3> {
  override fun map(responseReader: ResponseReader): Price_tier3 =
      Price_tier3.invoke(responseReader)
}
