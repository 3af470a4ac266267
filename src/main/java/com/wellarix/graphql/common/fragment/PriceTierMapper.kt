/*
 * Adapts WishlistFragment.Price_tier to Apollo's ResponseFieldMapper; map only forwards the reader
 * to Price_tier.invoke, keeping no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Price_tier

class PriceTierMapper : ResponseFieldMapper<Price_tier> {
  override fun map(responseReader: ResponseReader): Price_tier = Price_tier.invoke(responseReader)
}
